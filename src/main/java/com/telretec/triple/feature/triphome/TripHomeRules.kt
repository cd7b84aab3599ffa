/*
 * Assembles the trip home screen's ordered list of popup, permission, dialog and coach-mark rules
 * for BaseRules. Every rule is built once at construction from the same activity, trip and
 * collaborators given here. triggerMapRules reaches into that list to dismiss the map coach mark.
 */
package com.telretec.triple.feature.triphome

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import analytics2.AnalyticsEventSender
import com.telretec.triple.api.model.response.Trip
import app.config.DestinationId
import app.featuretoggle.FeatureToggleGateway
import app.logic.DestinationLogic
import app.logic.GrowthLogic
import app.logic.InventoryLogic
import app.logic.LocationLogic
import app.logic.TooltipLogic
import jalteno.marketing.InduceMarketingNotificationUseCase
import app.helper.Navigator
import permission2.PermissionChecker
import permission2.PermissionDataStore
import permission.PermitLauncher
import app.persistence.UserActionRepository
import rules.BaseRules

class TripHomeRules(
    context: Context,
    tooltipLogic: TooltipLogic,
    locationLogic: LocationLogic,
    destinationLogic: DestinationLogic,
    growthLogic: GrowthLogic,
    inventoryLogic: InventoryLogic,
    navigator: Navigator,
    userActionRepository: UserActionRepository,
    permissionLogic: PermissionChecker,
    permissionDataStore: PermissionDataStore,
    featureDecisions: FeatureToggleGateway,
    induceMarketingNotificationUseCase: InduceMarketingNotificationUseCase,
    permitLauncher: PermitLauncher,
    destinationId: DestinationId?,
    userInteraction: AnalyticsEventSender,
    mapButton: View,
    trip: Trip?,
    checkEvent: Boolean,
): BaseRules<TripHomeScreen>() {

    /**
     * The context must be an AppCompatActivity; any other Context throws ClassCastException when
     * this object is constructed.
     */
    private val activity = context as AppCompatActivity

    /**
     * Seven rules in this order: precise location, marketing notification, background location,
     * create-trip dialog, popup inventory, tooltip and map coach mark. Both location rules share
     * the same permission checker, data store and launcher.
     */
    override val rules: List<TripHomeScreen> = listOf(
        InduceToAllowPreciseLocation(activity, trip, permissionLogic, permissionDataStore, permitLauncher, userInteraction),
        InduceMarketingNotificationCondition(activity, trip, induceMarketingNotificationUseCase),
        BackgroundLocationInduceRule(activity, trip, permissionLogic, permissionDataStore, permitLauncher, userInteraction),
        InduceCreateTripDialog(destinationId, trip, activity, locationLogic, destinationLogic, growthLogic, navigator),
        MainPopupInventory(checkEvent, activity.supportFragmentManager, inventoryLogic, featureDecisions),
        TripHomeTooltipRule(tooltipLogic, activity.supportFragmentManager),
        MapCoachMark(activity, tooltipLogic, userActionRepository, userInteraction, mapButton),
    )

    /**
     * The one MapCoachMark in the list is found by type and dismissed; the list from map is
     * discarded.
     */
    fun triggerMapRules() {
        rules.filterIsInstance<MapCoachMark>().map { it.dismiss() }
    }
}
