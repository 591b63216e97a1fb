/*
 * Opens a private SharedPreferences file named after the package with a "_preferences" suffix; for
 * example, com.example.app gives com.example.app_preferences.
 */
package com.braviria.internal

import android.content.Context
import android.content.SharedPreferences

internal class SharedPreferencesFactory(private val context: Context) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
}
