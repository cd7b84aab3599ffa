/*
 * Limits a fling to at most pagesLimit pages away from the start page, never below page 0. Two
 * instances with the same limit are equal and have the same hash.
 */
package pager

class LimitedPagesFlingBehavior(
    private val pagesLimit: Int,
) : PagerFlingBehavior {

    override fun calculateTargetPage(
        startPage: Int,
        suggestedTargetPage: Int,
        velocity: Float,
        pageSize: Int,
        pageSpacing: Int,
    ): Int {
        // The bounds are computed as Long and clamped to the Int range to avoid overflow.
        val start = startPage.toLong()
        // For start 5 and limit 2, a suggestion of 10 becomes 7; for start 1, a suggestion of -3
        // becomes 0.
        return suggestedTargetPage.coerceIn(
            (start - pagesLimit).coerceAtLeast(0L).toInt(),
            (start + pagesLimit).coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
        )
    }

    override fun equals(other: Any?): Boolean {
        val limitedFlingBehavior = other as? LimitedPagesFlingBehavior ?: return false
        return pagesLimit == limitedFlingBehavior.pagesLimit
    }

    override fun hashCode(): Int {
        return pagesLimit.hashCode()
    }
}
