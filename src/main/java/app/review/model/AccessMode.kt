package app.review.model

/**
 * Whether the review form writes a new review or edits an existing one.
 */
enum class AccessMode {
    WRITE,
    EDIT,
}
