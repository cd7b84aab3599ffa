/*
 * A filter item identified by a string id whose selection flips on each click. The handler then
 * gets the item and the view. Analytics events add the item's name and current selection to the
 * caller's parameters.
 */
package app.filter

import android.view.View
import app.analytics3.SessionStore
import app.filter.FilterItem.FilterItemClickHandler
import app.filter.FilterItem.FilterItemType
import app.logic.AnalyticsTracker
import analytics3.FaParam

class DynamicFilterItem(
    private val id: String,
    name: String?,
    isSelected: Boolean,
    handler: FilterItemClickHandler,
) : FilterItem(name, handler) {

    init {
        this.isSelected = isSelected
    }

    override val filterType: FilterItemType
        get() = FilterItemType.DYNAMIC

    fun onClick(view: View) {
        // The state is flipped before notifying, so onDynamicClick sees the new state.
        selectedField.set(selectedField.get().not())
        clickEventHandler.onDynamicClick(this, view)
    }

    fun trackAction(tracker: AnalyticsTracker, action: String, param: FaParam) {
        // Without a screen category nothing is logged.
        val screenCategory = SessionStore.screenCategory ?: return

        tracker.logCategoryAction(
            screenCategory,
            action,
            param.merge(
                FaParam(
                    "filter_name" to nameField.get(),
                    "selected" to selectedField.get(),
                ),
            ),
        )
    }

    fun getId(): String = id
}
