/*
 * A JS-sourced event that passes null as Event's second argument.
 */
package com.braviria.internal

internal class GrantRewardEvent : Event(EventSource.JS, null)
