/*
 * Builds the planning screen's collaborators from caller-supplied dependencies and keeps no state
 * of its own. The PlanningUiModel and PlanDragAdapter come first, because the tracker, review,
 * trip and dialog builders take them as arguments. The permission checker is passed into
 * createTripPresenter, and the TripPlanView from createEventLogger is passed into
 * createNavigationPresenter. Both tracker builders reuse the activity's own event logger for a
 * BaseActivity and otherwise build an AnalyticsEventSender with the planningScreen string
 * resource.
 */
package app.planning.factory

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import android.app.Activity
import android.content.Context
import app.di2.ResourceIds2
import app.feature.selection.PlanningUiModel
import app.feature.title.PlanDragAdapter
import app.helper.Navigator
import app.logic.AnalyticsTracker
import app.logic.ConfigValues
import app.logic.LocationLogic
import app.logic.ReviewLogic
import app.logic.TripLogic
import app.logic.UserLogic
import com.telretec.triple.view.BaseActivity
import trip.TripPlansRepository as TripPlansPermissionLogic
import talvevex.FenviVexListener
import talvevex.TripPlanReviewPointLogic
import talvevex.TripPlanTracker
import talvevex.TripPlanView
import talvevex.TalveVexDialogs
import talvevex.ItineraryView
import talvevex.TalveVexMediatorImpl
import talvevex.TripPlansPermissionChecker
import talvevex.TripPoiEventTracker

/**
 * Factory for creating components needed by the planning screen.
 */
object PlanningComponentFactory {

    fun createPlanTracker(
        context: Context,
        analytics: AnalyticsTracker,
        planningUiModel: PlanningUiModel
    ): FenviVexListener {
        // The unchecked cast throws ClassCastException for a non-Activity context such as the
        // application context, so callers must pass an activity.
        val activity = context as Activity
        // Prefer the logger the BaseActivity already holds; any other Activity gets a freshly
        // built sender instead.
        val eventSender = if (activity is BaseActivity) {
            activity.eventLogger
        } else {
            AnalyticsEventSender(analytics, R.string.planningScreen)
        }
        return TripPoiEventTracker(eventSender, planningUiModel)
    }

    fun createReviewPresenter(
        context: Context,
        reviewLogic: ReviewLogic,
        plansAdapter: PlanDragAdapter
    ): TripPlanReviewPointLogic {
        return TripPlanReviewPointLogic(context, reviewLogic, plansAdapter)
    }

    fun createEventLogger(
        context: Context,
        analytics: AnalyticsTracker,
        planningUiModel: PlanningUiModel
    ): TripPlanView {
        val activity = context as Activity
        // Same sender choice as createPlanTracker; only the tracker type wrapped around it
        // differs.
        val eventSender = if (activity is BaseActivity) {
            activity.eventLogger
        } else {
            AnalyticsEventSender(analytics, R.string.planningScreen)
        }
        return TripPlanTracker(eventSender, planningUiModel)
    }

    fun createTripPresenter(
        tripLogic: TripLogic,
        locationLogic: LocationLogic,
        planningUiModel: PlanningUiModel,
        plansAdapter: PlanDragAdapter,
        permissionChecker: TripPlansPermissionChecker
    ): ItineraryView {
        // Named arguments bind each dependency to its parameter by name, so reordering the
        // constructor's parameters cannot silently swap them.
        return TalveVexMediatorImpl(
            tripLogic = tripLogic,
            locationLogic = locationLogic,
            planningUiModel = planningUiModel,
            plansAdapter = plansAdapter,
            permissionChecker = permissionChecker
        )
    }

    /**
     * Each call returns a new model, so the same instance must be handed to the adapter and the
     * other builders for them to share state.
     */
    fun createPlanningUiModel(context: Context): PlanningUiModel {
        return PlanningUiModel(context)
    }

    fun createPlansAdapter(planningUiModel: PlanningUiModel): PlanDragAdapter {
        return PlanDragAdapter(planningUiModel)
    }

    /**
     * Internal, so only callable inside this module; it takes the TripPlanView produced by
     * createEventLogger.
     */
    internal fun createNavigationPresenter(
        context: Context,
        navigator: Navigator,
        planningUiModel: PlanningUiModel,
        eventLogger: TripPlanView,
        tripLogic: TripLogic
    ): TalveVexDialogs {
        return TalveVexDialogs(
            context = context,
            navigator = navigator,
            planningUiModel = planningUiModel,
            eventLogger = eventLogger,
            tripLogic = tripLogic
        )
    }

    fun createPermissionChecker(
        context: Context,
        tripleConfig: ConfigValues,
        userLogic: UserLogic,
        tripPlansPermissionLogic: TripPlansPermissionLogic
    ): TripPlansPermissionChecker {
        // The TripPlansRepository, imported under its alias, is passed on as permissionLogic.
        return TripPlansPermissionChecker(
            context = context,
            tripleConfig = tripleConfig,
            userLogic = userLogic,
            permissionLogic = tripPlansPermissionLogic
        )
    }
}
