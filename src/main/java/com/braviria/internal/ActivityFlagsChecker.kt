package com.braviria.internal

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import com.braviria.internal.ads.ui.BraviriaActivity
import kotlin.Lazy

internal class ActivityFlagsChecker(
    val context: Context,
    val prefsProvider: Lazy<SharedPreferences>
) {

    /**
     * App facts sent with each request; each is read once, on first use.
     */
    val appBundle = lazy { context.packageName }
    val installerName = lazy(InstallerNameProvider(this))
    val appInstanceId = lazy(InstallInstanceIdLoader(this))
    val appVersion = lazy(AppVersionName(this))
    val appBuild = lazy(AppVersionCodeProvider(this))
    val appLang = lazy(LocaleProvider(this))

    /**
     * Computed at most once per instance; later calls return the cached flag.
     */
    private var cachedActivityFlag: Boolean? = null

    /**
     * Uses the context argument, not the constructor's. Throws NameNotFoundException if
     * BraviriaActivity is not declared.
     */
    fun hasFlagOnActivity(context: Context): Boolean {
        // If already known, return cached value
        cachedActivityFlag?.let { return it }

        synchronized(this) {
            // Double-check inside the lock
            cachedActivityFlag?.let { return it }

            val activityName = ComponentName(context, BraviriaActivity::class.java)

            val activityInfo = context.packageManager.getActivityInfo(
                activityName, 0
            )
            val checkValue =  (activityInfo.flags and ActivityInfo.FLAG_HARDWARE_ACCELERATED) != 0

            cachedActivityFlag = checkValue

            return checkValue
        }
    }




}
