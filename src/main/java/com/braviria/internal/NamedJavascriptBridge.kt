package com.braviria.internal

/**
 * An object the page reaches by name: [className] is the name it is registered under with
 * addJavascriptInterface.
 */
internal abstract class NamedJavascriptBridge(val className: String)
