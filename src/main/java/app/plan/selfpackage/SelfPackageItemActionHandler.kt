/*
 * Maps recommendation actions from the self-package plan screen to navigation, scrap storage and a
 * stored preference. handleAction is the single entry point and dispatches each action type to a
 * private step. Impression and item-click actions cause no effect here. Scrap changes run as
 * coroutines in the supplied scope with the supplied error handler. Navigation and the preference
 * update run synchronously on the caller's thread.
 */
package app.plan.selfpackage

import androidx.appcompat.app.AppCompatActivity
import app.helper.Navigator
import app.logic.LocationLogic
import app.logic.ScrapLogic
import com.telretec.triple.pref.UserPref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelfPackageItemActionHandler(
    private val activity: AppCompatActivity,
    private val coroutineScope: CoroutineScope,
    private val navigator: Navigator,
    private val scrapLogic: ScrapLogic,
    private val locationLogic: LocationLogic,
    private val errorHandler: CoroutineExceptionHandler,
    private val userPref: UserPref,
) {
    /**
     * Each branch is chosen by the action's runtime type; the empty branches make those actions
     * no-ops.
     */
    fun handleAction(action: RecommendationAction) {
        when (action) {
            is RecommendationAction.RecommendationClick -> moveToDay(action)
            is RecommendationAction.RecommendationItemClick -> { }
            is RecommendationAction.RecommendationToggle -> updateSelectedItem(action)
            is RecommendationAction.ScrapItemClick -> addScrap(action)
            is RecommendationAction.ScrapItemImpression -> { }
            is RecommendationAction.TripItemClick -> navigateToPlace(action)
            is RecommendationAction.TripItemImpression -> { }
        }
    }

    private fun addScrap(action: RecommendationAction.ScrapItemClick) {
        // An exception thrown by scrapLogic.add in this coroutine goes to errorHandler. The scrap
        // is stored without a region because regionId is passed as null.
        coroutineScope.launch(errorHandler) {
            scrapLogic.add(
                context = activity,
                scrapType = action.scrap.scrapType,
                id = action.scrap.item.id,
                regionId = null,
            )
        }
    }

    private fun deleteScrap(action: RecommendationAction.ScrapItemImpression) {
        coroutineScope.launch(errorHandler) {
            scrapLogic.delete(
                context = activity,
                scrapType = action.scrap.scrapType,
                id = action.scrap.item.id,
                regionId = null,
            )
        }
    }

    private fun moveToDay(action: RecommendationAction.RecommendationClick) {
        // The last known location is read at click time and passed along with the trip id.
        navigator.openNearbyTrip(
            action.tripId,
            locationLogic.getLastLocation2()
        )
    }

    private fun navigateToPlace(action: RecommendationAction.TripItemClick) {
        navigator.resolve(action.item.target)
    }

    private fun updateSelectedItem(action: RecommendationAction.RecommendationToggle) {
        // The toggled state is written as given, so the preference holds whatever the most recent
        // toggle reported.
        userPref.expandSelfPackageItem.update(action.newState)
    }
}
