/*
 * Decides whether to prompt the user to add travel companions to an upcoming trip that has none,
 * and records analytics when the prompt is shown. Each public entry point first checks the trip's
 * start date and companion count. It then launches a coroutine that chains single-value flows;
 * each flow reads the user action repository and drops its value when a condition fails. Only when
 * every check passes does collect run, showing the dialog and tracking an event. The injected
 * fields must be set before either entry point is called.
 */
package app.trip

import app.analytics3.Analytics
import app.extension2.safelyLaunch
import app.feature.image.CommonAlertDialog
import app.helper.Navigator
import app.logic.AnalyticsTracker
import app.logic.GrowthLogic
import app.persistence.UserActionRepository
import app.res.R
import analytics3.FaParam
import analytics2.AnalyticsEventSender
import androidx.lifecycle.lifecycleScope
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.util.DateUtil
import com.telretec.triple.view.BaseActivity
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class PromoteTripCompanionLogic {

    @Inject
    lateinit var dialogHelper: GrowthLogic

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var userActionRepository: UserActionRepository
    fun onTripPlanEntered(activity: BaseActivity, regionId: String?, trip: Trip) {
        // Missing start date or companion count ends the call without prompting.
        val localStartDate = trip.localStartDate ?: return
        val companionCount = trip.companionCount ?: return
        // The start date is parsed as "yyyy.MM.dd" and must be strictly after today, so a trip
        // starting today does not count as upcoming.
        val tripIsComing = DateUtil.parseDate(localStartDate, "yyyy.MM.dd").isAfter(LocalDate.now())

        if (companionCount <= 0 && tripIsComing) {
            val reason = activity.getString(R.string.promote_reason_trip_plan_enter)
            activity.lifecycleScope.safelyLaunch {
                // Each stage emits at most one value, and flatMapConcat runs the next check only
                // after the previous one emits. So any failed check leaves collect uncalled. This
                // path additionally needs two days since the latest "trip_schedule_add" action.
                unlessDialogShownByTripAndReason(trip, "trip_plan_enter")
                    .flatMapConcat { isPassedTwoDaysAfterDialogShown(trip) }
                    .flatMapConcat { isPassedTwoDaysAfterTripAdded(trip) }
                    .collect {
                        showPromoteDialog(activity, trip, reason)
                        Analytics.track(
                            PromoteTripCompanionEvent(
                                regionId = regionId,
                                tripId = trip.id,
                                reason = "trip_plan_enter"
                            )
                        )
                    }
            }
        }
    }

    fun onTripPlanAdded(activity: BaseActivity, regionId: String?, trip: Trip) {
        val localStartDate = trip.localStartDate ?: return
        val companionCount = trip.companionCount ?: return
        val tripIsComing = DateUtil.parseDate(localStartDate, "yyyy.MM.dd").isAfter(LocalDate.now())

        if (companionCount <= 0 && tripIsComing) {
            val reason = activity.getString(R.string.promote_reason_trip_plan_add)
            activity.lifecycleScope.safelyLaunch {
                // Same gating as trip entry, except the last check needs at least three recorded
                // "trip_plan_add" actions for this trip.
                unlessDialogShownByTripAndReason(trip, "trip_plan_add")
                    .flatMapConcat { isPassedTwoDaysAfterDialogShown(trip) }
                    .flatMapConcat { isPlanAddedMoreThanThreeTimes(trip) }
                    .collect {
                        showPromoteDialog(activity, trip, reason)
                        Analytics.track(
                            PromoteTripCompanionEvent(
                                regionId = regionId,
                                tripId = trip.id,
                                reason = "trip_plan_add"
                            )
                        )
                    }
            }
        }
    }

    private fun showPromoteDialog(activity: BaseActivity, trip: Trip, reason: String) {
        // One sender serves the show event and both button events, each tagged with the same
        // localized reason text.
        val factory = AnalyticsEventSender(analytics, R.string.trip_companion_screen)

        factory.send(
            action = R.string.dialog_show_trip_companion,
            faParam = FaParam("reason" to reason)
        )

        CommonAlertDialog(activity)
            .setIconRes(R.drawable.ic_emoji_stars_old)
            .setTitleRes(R.string.promote_companion_title)
            .setMessageRes(R.string.promote_companion_message)
            .setPositiveButton(R.string.promote_companion_confirm) { _, _ ->
                navigator.openTripMembers(trip.id)
                factory.send(
                    action = R.string.on_dialog_click_trip_companion_confirm,
                    faParam = FaParam("reason" to reason)
                )
            }
            .setNegativeButton(R.string.common_ingnore) { _, _ ->
                factory.send(
                    action = R.string.on_dialog_click_trip_companion_cancel,
                    faParam = FaParam("reason" to reason)
                )
            }
            .create()
    }

    /**
     * Emits only when the repository counts zero "promote_trip_companion" actions for this trip
     * and reason, so each reason is gated separately.
     */
    private suspend fun unlessDialogShownByTripAndReason(trip: Trip, reason: String) = flowOf(
        userActionRepository.getActionCountByReason("promote_trip_companion", trip.id, reason)
    )
        .filter { it == 0 }

    private suspend fun isPlanAddedMoreThanThreeTimes(trip: Trip) = flowOf(
        userActionRepository.getActionCount("trip_plan_add", trip.id)
    )
        .filter { it >= 3 }

    /**
     * A missing action maps to time 0, which is always more than two days ago, so a trip with no
     * recorded schedule addition passes this check.
     */
    private suspend fun isPassedTwoDaysAfterTripAdded(trip: Trip) = flowOf(
        userActionRepository.getLatestAction("trip_schedule_add", trip.id)
    )
        .map { it?.createdAt?.time ?: 0L }
        .filter { isTwoDaysPassed(it) }

    private suspend fun isPassedTwoDaysAfterDialogShown(trip: Trip) = flowOf(
        userActionRepository.getLatestAction("promote_trip_companion", trip.id)
    )
        .map { it?.createdAt?.time ?: 0L }
        .filter { isTwoDaysPassed(it) }

    /**
     * The comparison is strict: an action exactly 48 hours old fails, while one 49 hours old
     * passes.
     */
    private fun isTwoDaysPassed(time: Long) = System.currentTimeMillis() - time > TimeUnit.DAYS.toMillis(2)
}
