/*
 * Holds itinerary paging state: the sort order, the recommended-exclusion flag, and pageIndex as
 * an item offset.
 */
package app.lounge

import app.feature.item.SortType

data class ItineraryListKey(
    val sortType: SortType,
    val excludeRecommended: Boolean?,
    val pageIndex: Int,
)
