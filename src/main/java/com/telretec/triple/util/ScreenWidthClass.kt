/*
 * Orders six width buckets by their smallest-width threshold.
 */
package com.telretec.triple.util

enum class ScreenWidthClass(val smallestWidth: Int) {
    XSMALL(0),
    SMALL(320),
    SMALL_MEDIUM(360),
    MEDIUM(480),
    LARGE(600),
    XLARGE(720)
}
