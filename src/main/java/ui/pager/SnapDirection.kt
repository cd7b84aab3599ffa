package ui.pager

import kotlin.jvm.JvmInline

/**
 * An inline Int wrapper, so no boxing; the private constructor limits it to the three values
 * below.
 */
@JvmInline
internal value class SnapDirection private constructor(private val value: Int) {

    companion object {
        /**
         * Fling too slow to pick a direction; the target depends on the scroll position.
         */
        val Stay = SnapDirection(0)

        /**
         * Fling towards the upper bound.
         */
        val Forward = SnapDirection(1)

        /**
         * Fling towards the lower bound.
         */
        val Backward = SnapDirection(2)
    }
}
