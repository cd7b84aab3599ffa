/*
 * Sends checklist category analytics events through the injected sender. A click event carries the
 * category's name; a view event has no parameters.
 */
package tracking2

import params.ParamPairs.param
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import com.telretec.triple.R.string as ResourceIds
import com.telretec.triple.api.model.response.ChecklistCategory

class ChecklistCategoryTracker(private val userInteraction: AnalyticsEventSender) {

    /**
     * Track item category click
     *
     * @param category The category to track
     */
    fun trackCategoryClick(category: ChecklistCategory) {
        // The name goes under the category_name key, the same key the menu tracker uses for its
        // category events.
        userInteraction.send(
            ResourceIds.checklistCategoryClick,
            FaParam(
                param("category_name", category.name)
            )
        )
    }

    /**
     * Track item category viewed
     */
    fun trackCategoryViewed() {
        userInteraction.send(ResourceIds.checklistCategoryView)
    }
}
