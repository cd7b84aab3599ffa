package tracker

/**
 * Analytics events of the POI search screen (list, sheet and map).
 */
interface SearchPoiTracker {
    fun trackSelectedItemsShown(count: Int)
    fun trackAdShown()
    fun trackMapItemSelect()
    fun trackMapButtonClick()
    fun trackShowPlanClick(isShown: Boolean)
    fun trackSubmitClick()
    fun trackAddCustomPoiClick()
    fun trackFindAgainClick()
    fun trackSearch()
    fun trackSearchQuery(query: String)
    fun trackMarkerSelect()
    fun trackMarkerDeselect()
    fun trackInfoWindowClick()
}
