package com.braviria.internal

/**
 * Orders header entries by name, so logged headers come out in the same order every time.
 */
internal class HeaderEntryComparator : Comparator<Map.Entry<String, List<String>>> {
    override fun compare(first: Map.Entry<String, List<String>>, second: Map.Entry<String, List<String>>) =
        first.key.compareTo(second.key)
}
