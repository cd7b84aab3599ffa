/*
 * Carries a day, whether to animate, and a scroll position (default 1).
 */
package itinerary.ui

data class MapSpotsActionModel(
    val day: Int,
    val applyAnimation: Boolean,
    val positionToScroll: Int = 1,
)
