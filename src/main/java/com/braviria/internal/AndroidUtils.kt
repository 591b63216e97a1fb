/*
 * Stateless helpers that turn JSON into ordered maps and read screen orientation, rotation,
 * network type, the visible share of a view and display cutout insets. They also switch a window
 * to fullscreen and join path strings. Each method works only on its own arguments and the
 * platform services it queries.
 */
package com.braviria.internal

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.core.content.ContextCompat
import org.json.JSONObject
import java.util.LinkedHashMap

internal object AndroidUtils {
    // Nested objects are converted to maps; a JSON null becomes null
    fun convertJsonValue(value: Any?): Any? {
        // Only JSONObject is converted; arrays and scalars are returned as they are, so a
        // JSONArray stays a JSONArray.
        if (value is JSONObject) {
            val keys = value.keys()
            val map = LinkedHashMap<String, Any?>()
            while (keys.hasNext()) {
                val entryKey = keys.next()
                // Keys holding JSON null are kept with a null value, unlike jsonToMap, which drops
                // them.
                map[entryKey] =
                    if (!value.isNull(entryKey)) {
                        value.opt(entryKey)?.let { nested ->
                            convertJsonValue(
                                nested
                            )
                        }
                    } else null
            }
            return map
        }
        return value
    }

    fun jsonToMap(jsonObject: JSONObject): LinkedHashMap<String, Any?> {
        val keys = jsonObject.keys()
        val map = LinkedHashMap<String, Any?>()
        while (keys.hasNext()) {
            val entryKey = keys.next()
            // Null-valued keys are skipped, so the map holds only non-null top-level entries.
            if (!jsonObject.isNull(entryKey)) {
                jsonObject.opt(entryKey)?.let { value ->
                    map[entryKey] = convertJsonValue(value)
                }
            }
        }
        return map
    }

    fun getScreenOrientation(resources: Resources): ScreenOrientation {
        val configuration = resources.configuration
        return when (configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> ScreenOrientation.PORTRAIT
            Configuration.ORIENTATION_LANDSCAPE -> ScreenOrientation.LANDSCAPE
            else -> ScreenOrientation.AUTO
        }
    }

    fun getScreenRotation(context: Context): ScreenRotation {
        val rotation = ContextCompat.getDisplayOrDefault(context).rotation
        // portrait is true when the configured orientation matches what a display whose natural
        // orientation is portrait would report at this rotation; an undefined orientation is
        // treated as true.
        val portrait = when (getScreenOrientation(context.resources)) {
            ScreenOrientation.AUTO -> true
            ScreenOrientation.PORTRAIT -> rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180
            ScreenOrientation.LANDSCAPE -> rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270
        }

        // Example: ROTATION_90 with portrait true yields LANDSCAPE. Any other rotation value
        // throws IllegalStateException.
        return when (rotation) {
            // Example: a landscape-natural tablet at ROTATION_0 reports LANDSCAPE orientation, so
            // portrait is false and the result is LANDSCAPE.
            Surface.ROTATION_0 -> if (portrait) ScreenRotation.PORTRAIT else ScreenRotation.LANDSCAPE
            Surface.ROTATION_90 -> if (portrait) ScreenRotation.LANDSCAPE else ScreenRotation.PORTRAIT_REVERSED
            Surface.ROTATION_180 -> if (portrait) ScreenRotation.PORTRAIT_REVERSED else ScreenRotation.LANDSCAPE_REVERSED
            Surface.ROTATION_270 -> if (portrait) ScreenRotation.LANDSCAPE_REVERSED else ScreenRotation.PORTRAIT
            else -> error("Unknown display rotation: $rotation")
        }
    }

    fun getNetworkType(manager: ConnectivityManager): NetworkStatus {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // WiFi is tested first, so a network with both WiFi and cellular transports reports
            // WIFI; transports other than WiFi, cellular and Ethernet give NO_CONNECTION.
            manager.getNetworkCapabilities(manager.activeNetwork)?.let { capabilities ->
                when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkStatus.WIFI
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkStatus.MOBILE
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkStatus.OTHER
                    else -> NetworkStatus.NO_CONNECTION
                }
            } ?: NetworkStatus.NO_CONNECTION
        } else {
            // Before API 23 the older NetworkInfo type constants are used, and a null active
            // network gives NO_CONNECTION.
            @Suppress("DEPRECATION") when (manager.activeNetworkInfo?.type) {
                ConnectivityManager.TYPE_WIFI -> NetworkStatus.WIFI
                ConnectivityManager.TYPE_MOBILE -> NetworkStatus.MOBILE
                ConnectivityManager.TYPE_ETHERNET -> NetworkStatus.OTHER
                else -> NetworkStatus.NO_CONNECTION
            }
        }
    }

    /**
     * Returns a percentage from 0 to 100. Example: a 200x100 view with a 100x50 visible part gives
     * 5000 / 20000 * 100 = 25.
     */
    fun getVisiblePercent(view: View): Float {
        if (view.visibility != View.VISIBLE) return 0.0f
        if (view.alpha == 0.0f) return 0.0f
        if (view.parent == null) return 0.0f
        if (!view.isAttachedToWindow) return 0.0f

        var parent = view.parent
        // Walks up only ViewGroup ancestors and stops at the first parent that is not a ViewGroup.
        while (parent is ViewGroup) {
            if (parent.visibility != View.VISIBLE) return 0.0f
            parent = parent.parent
        }
        val width = view.width.takeIf { it > 0 } ?: return 0.0f
        val height = view.height.takeIf { it > 0 } ?: return 0.0f
        val rect = Rect()
        // getGlobalVisibleRect returns false when the view is fully clipped, which counts as 0
        // percent.
        if (!view.getGlobalVisibleRect(rect) || rect.isEmpty) return 0.0f
        return (rect.height() * rect.width()).toFloat() / (width * height) * 100.0f
    }

    fun getSafeInsets(view: View): Rect {
        // The cutout API needs API 28, so older devices and displays without a cutout both get an
        // empty Rect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return Rect()
        return (view.rootWindowInsets?.displayCutout?.let { cutout ->
            Rect(cutout.safeInsetLeft, cutout.safeInsetTop, cutout.safeInsetRight, cutout.safeInsetBottom)
        } ?: Rect())
    }

    @Suppress("DEPRECATION")
    fun setFullscreen(window: Window, withStatuses: Boolean) {
        window.statusBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.decorView.windowInsetsController?.let { controller ->
                var flags = WindowInsets.Type.navigationBars()
                if (!withStatuses) flags = flags or WindowInsets.Type.statusBars()
                controller.hide(flags)
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    fun joinPaths(base: String, subpaths: String): String {
        return when {
            base.isEmpty() && subpaths.isEmpty() -> ""
            else -> {
                // A string containing a slash is split and rejoined with only the segments that
                // NonAbsolutePathPredicate accepts; a string without a slash passes through
                // unchanged.
                val (normalizedPath1, normalizedPath2) = listOf(base, subpaths).map {
                    if (it.contains("/")) it.split("/").filter(NonAbsolutePathPredicate)
                        .joinToString("/") else it
                }
                when {
                    // Two non-empty parts are joined with a single slash; if one part is empty,
                    // the other part is returned alone.
                    normalizedPath1.isNotEmpty() && normalizedPath2.isNotEmpty() -> "$normalizedPath1/$normalizedPath2"
                    normalizedPath1.isEmpty() -> if (normalizedPath2.isNotEmpty()) normalizedPath2 else ""
                    else -> normalizedPath1
                }
            }
        }
    }
}
