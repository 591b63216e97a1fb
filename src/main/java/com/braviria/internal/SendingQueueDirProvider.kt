package com.braviria.internal

import android.content.Context
import java.io.File

class SendingQueueDirProvider(private val context: Context) : Function0<File> {

    /**
     * Returns SendingQueue inside the app-private braviria directory, creating both when missing.
     */
    override fun invoke(): File {
        val directory = "SendingQueue"
        var braviriaDir = context.getDir("braviria", Context.MODE_PRIVATE)
        if (directory.isNotEmpty()) braviriaDir = File(braviriaDir, directory)
        if (!braviriaDir.exists()) braviriaDir.mkdirs()
        return braviriaDir
    }
}
