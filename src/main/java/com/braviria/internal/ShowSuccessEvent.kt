/*
 * Event with no data, sourced from the ad page's JS.
 */
package com.braviria.internal

internal class ShowSuccessEvent : Event(EventSource.JS)
