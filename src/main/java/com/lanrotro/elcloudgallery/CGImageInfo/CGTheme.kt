/*
 * Two-entry theme enum keyed by an int, with a lookup from that int back to its entry.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

enum class CGTheme(val value: Int) {
    dark(0),
    light(1);

    companion object {
        /**
         * Scans the entries in order and returns the match, or null for any other int; for
         * example, 1 gives light and 2 gives null.
         */
        fun create(value: Int): CGTheme? {
            values().forEach {
                if(it.value == value)
                    return it
            }
            return null
        }
    }
}
