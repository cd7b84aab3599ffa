package pager

import k0.c1_2

import kotlin.math.roundToLong

// Absolute scroll position in pixels: whole pages plus the offset into the current page.
val c1_2.upDownDifference: Long
    get() =
        (this.y() * L()).roundToLong() +
            this.x().toLong() * L()
