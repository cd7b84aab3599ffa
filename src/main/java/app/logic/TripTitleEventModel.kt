/*
 * Pairs a trip id with its title as an immutable value.
 */
package app.logic

data class TripTitleEventModel(
    val tripId: String,
    val tripTitle: String
)
