/*
 * Turns a shortcut action path plus trip id into an analytics event or a navigation call. Both
 * methods decode the action with TripShortcutType.fromAction and return false when the trip id is
 * null or blank or the action is unmatched; every recognized type, TRIP_AROUND_POI included,
 * returns true even though that one does nothing.
 */
package app.shortcut

import com.telretec.triple.R.string as ResourceIds
import app.helper.Navigator
import app.logic.AnalyticsTracker
import com.telretec.triple.api.model.ToolType

class TripShortcutRouter(
    private val navigator: Navigator,
    private val analytics: AnalyticsTracker,
) {

    fun trackShortcut(action: String, tripId: String?): Boolean {
        if (tripId.isNullOrBlank()) return false
        when (TripShortcutType.fromAction(action)) {
            TripShortcutType.TRIP_PLANNING -> analytics.logResourceEvent(ResourceIds.analytics_screen_app_shortcut, ResourceIds.analytics_item_trip_planning_shortcut)

            TripShortcutType.TRIP_EXPENSES -> analytics.logResourceEvent(ResourceIds.analytics_screen_app_shortcut, ResourceIds.analytics_item_trip_expenses_shortcut)

            TripShortcutType.TRIP_TOOLS -> analytics.logResourceEvent(ResourceIds.analytics_screen_app_shortcut, ResourceIds.analytics_item_trip_tools_shortcut)

            // Known action without a tracked event
            TripShortcutType.TRIP_AROUND_POI -> Unit

            TripShortcutType.UNDEFINED -> return false
        }

        return true
    }

    fun openShortcut(action: String, tripId: String?): Boolean {
        // The blank check also smart-casts tripId to a non-null String for the navigator calls
        // below.
        if (tripId.isNullOrBlank()) return false
        when (TripShortcutType.fromAction(action)) {
            TripShortcutType.TRIP_PLANNING -> navigator.toTalveVex(tripId)

            TripShortcutType.TRIP_EXPENSES -> navigator.toTripExpenses(tripId, null)

            // Tools open with no destination and the WEATHER tool as anchor.
            TripShortcutType.TRIP_TOOLS -> navigator.openToolbox(destinationId = null, tripId = tripId, anchorType = ToolType.WEATHER)

            // Known action without a destination
            TripShortcutType.TRIP_AROUND_POI -> Unit

            TripShortcutType.UNDEFINED -> return false
        }

        return true
    }
}
