/*
 * Reports that a user was blocked or unblocked, by user id.
 */
package app.event3

data class UserBlockEvent(
    val userId: String,
    val blocked: Boolean
)
