/*
 * Returns the fragment's web_view WebView, throwing if the view is gone or lacks it.
 */
package com.braviria.internal

import android.webkit.WebView
import com.braviria.R

internal class WebViewFinder(
  private val fragment: AdsFragment
) : () -> WebView {
  override fun invoke(): WebView {
    return fragment.requireView().findViewById<WebView>(R.id.web_view)!!
  }
}
