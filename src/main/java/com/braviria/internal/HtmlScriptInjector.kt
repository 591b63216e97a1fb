/*
 * Reads a cached ad's single index HTML file and returns it with a bundled JavaScript asset
 * injected. The ad's folder is the ad id under the store's default ads directory, and the store's
 * index filter picks the file inside it. A missing folder or index file throws
 * FileNotFoundException, while several matches, empty HTML or no place to inject throws
 * IllegalStateException.
 */
package com.braviria.internal

import java.io.File
import java.io.FileNotFoundException

internal class HtmlScriptInjector(private val store: AssetAdsSource, private val adId: String) {
    fun inject(): String {
        val adDir = File(store.defaultAdsDir.get(), adId)
        if (!adDir.exists() || !adDir.isDirectory) {
            throw FileNotFoundException("Couldn't find cache dir for ad: $adId; file: ${adDir.canonicalPath}")
        }

        val indexFiles = adDir.listFiles { dir, name ->
            acceptFile(store.indexFileFilter, dir, name)
        }
        if (indexFiles == null || indexFiles.isEmpty()) {
            throw FileNotFoundException("Couldn't find index.html in dir: ${adDir.canonicalPath}")
        }
        if (indexFiles.size > 1) {
            throw IllegalStateException("Too many index.html files (${indexFiles.size} in dir: ${adDir.canonicalPath}")
        }

        val html = indexFiles.first().readText()
        if (html.isEmpty()) {
            throw IllegalStateException("File index.html is empty, dir: ${adDir.canonicalPath}")
        }

        // The script is read from app assets as UTF-8 on every call.
        val script = store.assetManager.open("braviria_script.js").reader(Charsets.UTF_8).buffered(8192).use { it.readText() }

        // Every marker comment is replaced by the script; failing that, the script follows every
        // exact <body> tag, so a tag such as <body class=x> alone does not match.
        return if (html.contains("<!-- APT_INJECTED -->")) {
            html.replace("<!-- APT_INJECTED -->", script)
        } else if (html.contains("<body>")) {
            html.replace("<body>", ("<body> \n " + script))
        } else {
            throw IllegalStateException("Couldn't inject js scripts to html.")
        }
    }

    companion object {
        private fun acceptFile(function: (File, String) -> Boolean, file: File, name: String): Boolean {
            return function(file, name)
        }
    }
}
