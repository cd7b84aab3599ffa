/*
 * A sort filter item that is always selected and labels itself with the current SortType's title
 * string. Clicks only notify onSortChanged. setSortType changes the type and the label together.
 * SortType pairs each option with a title resource and a request parameter string, and maps
 * parameters back, falling back to RECOMMENDED.
 */
package app.filter

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import app.analytics3.SessionStore
import app.filter.FilterItem.FilterItemClickHandler
import app.filter.FilterItem.FilterItemType
import app.logic.AnalyticsTracker
import analytics3.FaParam
import res.StringIds

class SortItem(
    private val context: Context,
    private val supportSortTypes: List<SortType>,
    sortType: SortType,
    handler: FilterItemClickHandler,
) : FilterItem(context.getString(sortType.getTitleResId()), handler) {

    private var sortType: SortType = sortType

    init {
        isSelected = true
    }

    override val filterType: FilterItemType
        get() = FilterItemType.SORT

    fun onClick(view: View) {
        clickEventHandler.onSortChanged(this)
    }

    fun setSortType(value: SortType) {
        sortType = value
        // Updating the name here keeps the label in step; assigning sortType alone would leave the
        // old title showing.
        setName(context.getString(value.getTitleResId()))
    }

    fun trackEvent(tracker: AnalyticsTracker, category: String, action: String) {
        tracker.logCategoryAction(category, action)
    }

    fun trackAction(tracker: AnalyticsTracker, action: String, param: FaParam) {
        val screenCategory = SessionStore.screenCategory ?: return

        context.getString(sortType.getTitleResId())
        tracker.logCategoryAction(
            screenCategory,
            action,
            param,
        )
    }

    fun getSortType(): SortType = sortType

    fun getSupportSortTypes(): List<SortType> = supportSortTypes

    /**
     * The parameter is the key that fromParameter matches on, so each value must stay distinct.
     */
    enum class SortType(
        @StringRes private val titleResId: Int,
        private val parameter: String,
    ) {

        DISTANCE(
            titleResId = StringIds.sortDistance,
            parameter = "distance_only",
        ),

        RECOMMENDED(
            titleResId = StringIds.sortRecommended,
            parameter = "recommendation",
        ),

        SCRAP(
            titleResId = StringIds.sortScrap,
            parameter = "scrap",
        ),

        REVIEW(
            titleResId = StringIds.sortReview,
            parameter = "review",
        ),
        ;

        fun getTitleResId(): Int {
            return titleResId
        }

        fun getParameter(): String {
            return parameter
        }

        companion object {

            private val DEFAULT = RECOMMENDED

            /**
             * Matches the exact, case-sensitive parameter; null or an unknown value such as
             * "price" gives RECOMMENDED.
             */
            fun fromParameter(parameter: String?): SortType {
                return values().find { it.parameter == parameter } ?: getDefault()
            }

            fun getDefault(): SortType {
                return DEFAULT
            }
        }
    }
}
