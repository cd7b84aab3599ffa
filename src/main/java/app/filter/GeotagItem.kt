/*
 * A filter item holding the TripGeotag choices and the current pick. It is always marked selected.
 * Clicks only hand the item to onGeotagClick. Each change of pick goes through the refresh
 * extension, which rewrites the shown label.
 */
package app.filter

import android.view.View
import app.analytics3.SessionStore
import app.config.TripGeotag
import app.filter.FilterItem.FilterItemClickHandler
import app.filter.FilterItem.FilterItemType
import app.logic.AnalyticsTracker
import analytics3.FaParam

class GeotagItem(
    private val geotagList: List<TripGeotag>,
    selectedGeotag: TripGeotag?,
    handler: FilterItemClickHandler,
) : FilterItem(null, handler) {

    /**
     * This is declared above the init block so that refresh in init reads the constructor's value.
     */
    private var selectedGeotag: TripGeotag? = selectedGeotag

    init {
        refresh()
        isSelected = true
    }

    /**
     * With no geotag this yields "", while refresh sets nameField to the empty-state resource text
     * instead.
     */
    override val name: String
        get() = selectedGeotag?.displayName ?: ""

    override val filterType: FilterItemType
        get() = FilterItemType.GEOTAG

    fun onClick(view: View) {
        clickEventHandler.onGeotagClick(this)
    }

    fun setSelectedGeotag(geotag: TripGeotag?) {
        selectedGeotag = geotag
        // Refreshing after the assignment keeps the label in step with the pick.
        refresh()
    }

    fun trackEvent(tracker: AnalyticsTracker, category: String, action: String) {
        tracker.logCategoryAction(category, action)
    }

    fun trackAction(tracker: AnalyticsTracker, action: String, param: FaParam) {
        val screenCategory = SessionStore.screenCategory ?: return
        tracker.logCategoryAction(screenCategory, action, param)
    }

    fun getGeotagList(): List<TripGeotag> = geotagList

    fun getSelectedGeotag(): TripGeotag? = selectedGeotag
}
