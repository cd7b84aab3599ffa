/*
 * Holds a display name and a like count that the like text binders render.
 */
package app.review.detail

data class LikeSummary(
    val name: String,
    val count: Int
)
