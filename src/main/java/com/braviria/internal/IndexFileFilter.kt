package com.braviria.internal

import java.io.File

/** Holder of a file name filter. */
internal object IndexFileFilter {
    /** Filter that accepts only `index.html` files. */
    val FILTER: (File, String) -> Boolean = { _, fileName ->
        fileName == "index.html"
    }
}
