/*
 * Contract for choosing a pager's target page after a fling, with a factory for the page-limited
 * variant.
 */
package pager

import app.stacktrace.e_2

interface PagerFlingBehavior {

    fun calculateTargetPage(
        startPage: Int,
        suggestedTargetPage: Int,
        velocity: Float,
        pageSize: Int,
        pageSpacing: Int,
    ): Int

    companion object {
        fun create(pages: Int): PagerFlingBehavior {
            // Negative counts are handed to e_2.a with a message.
            if (pages < 0) e_2.a(
                "pages should be greater than or equal to 0. You have used $pages."
            )
            return LimitedPagesFlingBehavior(pagesLimit = pages)
        }
    }
}
