/*
 * A location filter item that tracks either selected NamedGeotags or a distance range, with the
 * choice lists and two observable fields: a count of extra geotags and a range value. Each setter
 * ends in the refresh extension, which recomputes the label, count and range value from the
 * current selection. The setters keep at most one of geotags and range set, though the constructor
 * accepts both.
 */
package app.filter

import android.view.View
import androidx.databinding.ObservableField
import app.analytics3.SessionStore
import com.telretec.triple.api.model.response.NamedGeotag
import app.filter.FilterItem.FilterItemClickHandler
import app.filter.FilterItem.FilterItemType
import app.logic.AnalyticsTracker
import analytics3.FaParam

class LocationItem(
    private val geotagList: List<NamedGeotag>,
    selectedGeotags: List<NamedGeotag>?,
    private val rangeList: List<Int>,
    selectedRange: Int?,
    handler: FilterItemClickHandler,
) : FilterItem(null, handler) {

    /**
     * refresh puts maxRange into rangeValue when a range is picked and defaultRange otherwise.
     */
    private val maxRange = 100
    private val defaultRange = 6

    private val countValue = ObservableField<Int>(0)
    private val rangeValue = ObservableField<Int>(defaultRange)

    /**
     * These are declared above init so the constructor's picks are visible to refresh. If both are
     * passed, non-empty geotags take precedence there.
     */
    private var selectedGeotags: List<NamedGeotag>? = selectedGeotags

    private var selectedRange: Int? = selectedRange

    init {
        refresh()
        isSelected = true
    }

    /**
     * With no geotags, the name is nameField's text with the "주변 " prefix removed. Otherwise it is
     * the geotag names joined by "|", e.g. A and B give "A|B".
     */
    override val name: String
        get() = selectedGeotags.let { items ->
            if (items.isNullOrEmpty()) {
                nameField.get()?.replace("주변 ", "") ?: ""
            } else {
                items.joinToString("|") { it.name }
            }
        }

    override val filterType: FilterItemType
        get() = FilterItemType.LOCATION

    fun onClick(view: View) {
        clickEventHandler.onLocationClick(this)
    }

    // Geotags and range exclude each other: setting one clears the other.
    fun setSelectedGeotags(geotags: List<NamedGeotag>?) {
        selectedGeotags = geotags

        // The mutual calls end because each setter passes null, which skips the counterpart. A
        // non-null value therefore runs refresh twice, and passing null leaves the other selection
        // as it was.
        if (geotags != null) {
            setSelectedRange(null)
        }
        refresh()
    }

    fun setSelectedRange(range: Int?) {
        selectedRange = range

        // A non-null range clears geotags through their setter, which refreshes once before this
        // one does.
        if (range != null) {
            setSelectedGeotags(null)
        }
        refresh()
    }

    fun trackEvent(tracker: AnalyticsTracker, category: String, action: String) {
        tracker.logCategoryAction(category, action)
    }

    fun trackAction(tracker: AnalyticsTracker, action: String, param: FaParam) {
        val screenCategory = SessionStore.screenCategory ?: return
        tracker.logCategoryAction(screenCategory, action, param)
    }

    fun getGeotagList(): List<NamedGeotag> = geotagList

    fun getRangeList(): List<Int> = rangeList

    fun getSelectedGeotags(): List<NamedGeotag>? = selectedGeotags

    fun getSelectedRange(): Int? = selectedRange

    fun getDefaultRange(): Int = defaultRange

    fun getMaxRange(): Int = maxRange

    fun getCountValue(): ObservableField<Int> = countValue

    fun getRangeValue(): ObservableField<Int> = rangeValue
}
