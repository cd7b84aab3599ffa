/*
 * A filter item for one ScrapTabType. Its selection flips on each click before onScrapTabClick
 * receives the item and the view. Analytics events go under the current screen category.
 */
package app.filter

import android.view.View
import app.analytics3.SessionStore
import app.filter.FilterItem.FilterItemClickHandler
import app.filter.FilterItem.FilterItemType
import app.logic.AnalyticsTracker
import analytics3.FaParam
import app.scrap.ScrapTabType

class ScrapTabItem(
    name: String?,
    private val scrapTabType: ScrapTabType,
    isSelected: Boolean,
    handler: FilterItemClickHandler,
) : FilterItem(name, handler) {

    init {
        // The initial state comes from the caller; afterwards only onClick changes it here.
        this.isSelected = isSelected
    }

    override val filterType: FilterItemType
        get() = FilterItemType.SCRAP

    fun onClick(view: View) {
        // The state is flipped first, so the handler sees the value after the click.
        selectedField.set(selectedField.get().not())
        clickEventHandler.onScrapTabClick(this, view)
    }

    fun trackAction(tracker: AnalyticsTracker, action: String, param: FaParam) {
        // Without a screen category nothing is logged.
        val screenCategory = SessionStore.screenCategory ?: return

        tracker.logCategoryAction(
            screenCategory,
            action,
            param,
        )
    }

    fun getScrapTabType(): ScrapTabType = scrapTabType
}
