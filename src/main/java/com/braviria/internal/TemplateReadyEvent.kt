/*
 * Data-free event raised from the ad page's JS side.
 */
package com.braviria.internal

internal class TemplateReadyEvent : Event(EventSource.JS)
