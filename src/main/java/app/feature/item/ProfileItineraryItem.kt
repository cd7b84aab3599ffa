package app.feature.item

/**
 * An itinerary shown on a profile, as the profile analytics see it.
 */
interface ProfileItineraryItem {
    val itemId: String
}
