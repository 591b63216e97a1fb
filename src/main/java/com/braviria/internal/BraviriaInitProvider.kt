/*
 * Uses a content provider's onCreate as a startup hook that hands the Application to
 * BraviriaStarter.register; all the data operations are no-ops returning null or zero.
 */
package com.braviria.internal

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.util.Log

internal class BraviriaInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        (context?.applicationContext as? Application)?.let {
            // Provider creation succeeds or fails exactly as the registration result says.
            return BraviriaStarter.register(it)
        } ?: run {
            // Without an application context nothing is registered, and onCreate reports false.
            Log.w("Braviria", "Starting lifecycle watcher was failed, cause application is null.")
            return false
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ) = 0
}
