package tracking2

import params.ParamPairs.param
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import com.telretec.triple.R.string as ResourceIds
import com.telretec.triple.api.model.response.ChecklistItem

class ChecklistItemTracker(private val userInteraction: AnalyticsEventSender) {

    /**
     * Track checklist item click
     *
     * @param item The item to track
     * @param categoryName The name of the item's category
     */
    fun trackItemClick(item: ChecklistItem, categoryName: String) {
        // The category name comes from the caller, not from the item, and is sent exactly as given
        // next to the item's own name.
        userInteraction.send(
            ResourceIds.checklistItemClick,
            FaParam(
                param("category_name", categoryName),
                param("item_name", item.name)
            )
        )
    }

    /**
     * Track checklist item viewed
     */
    fun trackItemViewed() {
        userInteraction.send(ResourceIds.checklistItemView)
    }
}
