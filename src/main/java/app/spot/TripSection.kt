/*
 * Trip sections, each paired with a lowercase string value.
 */
package app.spot

enum class TripSection(val value: String) {
    TRIP("trip"),
    REVIEW("review"),
    ITINERARY("itinerary"),
}
