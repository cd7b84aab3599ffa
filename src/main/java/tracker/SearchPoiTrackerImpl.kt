/*
 * Maps each search screen callback to exactly one send on the injected sender, keyed by an R
 * string action id, and keeps no state of its own. Only three events carry a value: the count of
 * picked items, the plan toggle and the typed query, each as one named FaParam.
 */
package tracker

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import com.telretec.triple.R

/**
 * Sends the POI search events through the screen's event sender (category = the screen's).
 */
class SearchPoiTrackerImpl(
    private val sender: AnalyticsEventSender,
) : SearchPoiTracker {

    /**
     * The count is sent exactly as given, under the key count; nothing here checks it against the
     * list.
     */
    override fun trackSelectedItemsShown(count: Int) {
        sender.send(R.string.ga_action_search_poi_selected_items_shown, FaParam("count" to count))
    }

    override fun trackAdShown() {
        sender.send(R.string.ga_action_search_poi_ad_shown)
    }

    override fun trackMapItemSelect() {
        sender.send(R.string.ga_action_search_poi_map_item_select)
    }

    override fun trackMapButtonClick() {
        sender.send(R.string.ga_action_search_poi_map_button)
    }

    /**
     * Both directions of the plan toggle share one action id, and is_shown is what tells them
     * apart.
     */
    override fun trackShowPlanClick(isShown: Boolean) {
        sender.send(R.string.ga_action_search_poi_show_plan, FaParam("is_shown" to isShown))
    }

    override fun trackSubmitClick() {
        sender.send(R.string.ga_action_search_poi_selected_done)
    }

    override fun trackAddCustomPoiClick() {
        sender.send(R.string.ga_action_search_poi_empty_view_add_my_place)
    }

    override fun trackFindAgainClick() {
        sender.send(R.string.ga_action_search_poi_find_again)
    }

    override fun trackSearch() {
        sender.send(R.string.ga_action_search_poi_search)
    }

    /**
     * Uses the plain search action id rather than one of the search_poi ids, and sends the query
     * text as given under the key query.
     */
    override fun trackSearchQuery(query: String) {
        sender.send(R.string.ga_action_search, FaParam("query" to query))
    }

    override fun trackMarkerSelect() {
        sender.send(R.string.ga_action_search_poi_marker_select)
    }

    override fun trackMarkerDeselect() {
        sender.send(R.string.ga_action_search_poi_marker_deselect)
    }

    override fun trackInfoWindowClick() {
        sender.send(R.string.ga_action_search_poi_info_window)
    }
}
