/*
 * Decides when growth prompts appear: app feedback requests, create-trip promotions for a region,
 * and a one-time dialog on restaurant or attraction scraps. Action counts come from the user
 * action repository, and flags come from tooltip preferences. The injected fields must be set
 * before any method runs. Feedback timing is built from small Flow wrappers, each of which wraps
 * the downstream collector in a filtering collector that forwards only passing values. The
 * trip-add trigger chains TriggerFlow with take(1), and the dated check nests RecentDateFlow
 * inside ZeroDateFlow before FeedbackDateCollector shows the prompt on the main thread.
 */
package app.logic

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import analytics3.FaParam
import app.R
import app.dialog.TripDialogs
import app.analytics3.Analytics
import app.extension2.safelyLaunch
import app.feature.image.CommonAlertDialog
import app.feedback.FeedbackRequestLogger
import app.growth.GrowthDataStore
import app.persistence.UserActionRepository
import preference.BooleanField
import app.trip.TripDialogController
import com.telretec.triple.api.model.response.ScrapType
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.pref.TooltipPref
import com.telretec.triple.pref.UserPref
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withContext

class GrowthLogic {

    /**
     * Every injected field is lateinit, so reading one before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var tripleConfig: TripleConfig
    @Inject
    lateinit var userPref: UserPref
    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var growthDataStore: GrowthDataStore
    @Inject
    lateinit var userActionRepository: UserActionRepository
    @Inject
    lateinit var abTestingExperimentLogger: AbTestingExperimentLogger
    @Inject
    lateinit var tooltipPref: TooltipPref

    suspend fun checkFeedbackEligible(): Boolean {
        return growthDataStore.appGuideCompleted()
    }

    suspend fun updateFeedbackState() {
        growthDataStore.run {
            markAppGuideCompleted()
        }
    }

    /**
     * 피드백 요청 플로우를 반환합니다.
     */
    suspend fun getAddFeedbackDialogTriggerFlow(): Flow<Int> {
        // Without a stored activation time, the current time is passed to observeCount as the
        // start point.
        val activatedAt = growthDataStore.run {
            activatedAtStore.readValue()
        } ?: System.currentTimeMillis()

        val countFlow = userActionRepository.observeCount("trip_plan_add", activatedAt)

        // take(1) cancels the upstream after the first count that passes TriggerFlow, so the
        // returned flow emits at most once.
        return TriggerFlow(countFlow, this).take(1)
    }

    fun onScrapTypeSelected(context: Context, type: ScrapType) {
        maybeShowFeedbackOnScrap(context, type)
    }

    /**
     * Returns the qualifying preference flag itself, or null. An in-region uncertain trip never
     * falls through to the enter-region branch. If its flag is already set, the result is null
     * even with enough region_main actions.
     */
    suspend fun shouldPromoteTrip(regionId: String?, trip: Trip?, inRegion: Boolean): BooleanField? {
        if (regionId == null || trip == null) return null
        return when {
            // Only a flag that is still false qualifies.
            inRegion && trip.uncertain == true -> tooltipPref.shownCreateTripDialogBecauseInRegion.takeIf { it.get() == false }
            trip.uncertain == true -> tooltipPref.shownCreateTripDialogBecauseEnterRegion.takeIf {
                // The flag must still be false, and the user needs at least 5 "region_main"
                // actions in this region.
                it.get() != true &&
                        userActionRepository.getCountForRegion("region_main", regionId) >= 5
            }
            else -> null
        }
    }

    fun showDestinationDialog(
        context: Context,
        destinationName: String,
        isInRegion: Boolean,
        action: () -> Unit
    ) {
        // The reason text depends on isInRegion, and the same param goes with the show, confirm
        // and cancel events.
        val reason = context.getString(
            if (isInRegion) R.string.log_show_create_and_apply_trip_dialog_with_this_region
            else R.string.log_show_create_and_apply_trip_dialog_with_region_recommendation
        )
        val param = FaParam("reason" to reason)
        analytics.logResourceEvent(R.string.screen_trip_detail_saved_destination,
            R.string.log_show_create_and_apply_trip_dialog, param)
        CommonAlertDialog(context)
            .setIconRes(R.drawable.ic_add_trip)
            .setTitle(context.getString(R.string.trip_dialog_destination_apply_title, destinationName))
            .setMessageRes(R.string.trip_dialog_destination_apply_message)
            .setPositiveButtonCallback(R.string.trip_dialog_destination_apply_positive) {
                // action runs before the confirm event is logged.
                action()
                analytics.logResourceEvent(R.string.screen_trip_detail_saved_destination,
                    R.string.log_do_create_and_apply_trip_dialog, param)
            }
            .setNegativeButtonCallback(R.string.app_cancel) {
                analytics.logResourceEvent(R.string.screen_trip_detail_saved_destination,
                    R.string.log_cancel_create_and_apply_trip_dialog, param)
            }
            .create()
    }

    private suspend fun isShownPromotingAppFeedbackDialog(): Boolean {
        return userActionRepository.getCountValue("request_app_feedback") > 0
    }

    private fun maybeShowFeedbackOnScrap(context: Context, scrapType: ScrapType) {
        // For a context that is not an AppCompatActivity, the method returns before the counter
        // changes, so that scrap is not counted.
        if (context !is AppCompatActivity) return

        when(scrapType) {
            ScrapType.RESTAURANT, ScrapType.ATTRACTION -> {
                // The dialog appears only while the counter is below 1, so only on the first
                // restaurant or attraction scrap. For example, 0 shows the dialog and becomes 1,
                // then 1 just becomes 2.
                if (tooltipPref.countForScrap.get() < 1) TripDialogs.showErrorDialog(context, analytics)
                tooltipPref.countForScrap.set(tooltipPref.countForScrap.get() + 1)
            }
            else -> {}
        }
    }

    /**
     * 마지막 요청 날짜를 검사해서 조건을 만족하면 앱 피드백 요청 다이얼로그를 보여줍니다.
     */
    fun validatePromotingAppFeedbackDialog(context: Context, reason: Int) {
        CoroutineScope(Dispatchers.Default).safelyLaunch {
            val count = userActionRepository.getCount("request_app_feedback")
            // No earlier request, or a latest request without createdAt, yields Date(0).
            val date = if (count == 0)
                flowOf(Date(0L))
            else
                flowOf(userActionRepository.getLatestAction("request_app_feedback")?.createdAt ?: Date(0L))
            // A date reaches the collector only if it is more than 30 days old and also equals the
            // epoch, so only Date(0) passes. A request made 40 days ago passes RecentDateFlow but
            // is dropped by ZeroDateFlow.
            ZeroDateFlow(RecentDateFlow(date))
                .collect(FeedbackDateCollector(context, this@GrowthLogic, reason))
        }
    }

    private fun showFeedbackPrompt(context: Context, reason: Int) {
        Analytics.track(FeedbackRequestLogger())
        TripDialogController(context, userPref, tripleConfig, analytics, reason).showCancelDialog()
    }

    /**
     * 횟수가 10 이상이고 피드백 요청 다이얼로그가 아직 노출되지 않았을 때만 값을 내보내는 Flow
     */
    class TriggerFlow(private val upstream: Flow<Int>, val growthLogic: GrowthLogic) : Flow<Int> {

        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(TriggerFlowCollector(collector, growthLogic))
        }

        class TriggerFlowCollector(
            private val downstream: FlowCollector<Int>,
            val growthLogic: GrowthLogic
        ) : FlowCollector<Int> {

            override suspend fun emit(value: Int) {
                // The cheap threshold test runs before the repository query. A count of 9 is
                // dropped, and 10 passes only if no request_app_feedback action has been recorded.
                if (value < 10) return
                if (growthLogic.isShownPromotingAppFeedbackDialog()) return
                downstream.emit(value)
            }
        }
    }

    /**
     * 날짜를 받으면 피드백 요청 다이얼로그를 보여주는 Collector
     */
    class FeedbackDateCollector(
        private val context: Context,
        private val growthLogic: GrowthLogic,
        private val reason: Int,
    ) : FlowCollector<Date> {

        override suspend fun emit(value: Date) {
            // Values arrive on Dispatchers.Default, so the prompt is shown after switching to
            // Main, and only for an Activity that is not finishing.
            if (context is Activity && !context.isFinishing) {
                withContext(Dispatchers.Main) { growthLogic.showFeedbackPrompt(context, reason) }
            }
        }
    }

    /**
     * 날자가 30일이 지났는지 검사하는 Flow
     */
    class RecentDateFlow(private val upstream: Flow<Date>) : Flow<Date> {

        override suspend fun collect(collector: FlowCollector<Date>) {
            upstream.collect(RecentDateFilterCollector(collector))
        }

        class RecentDateFilterCollector(private val downstream: FlowCollector<Date>) : FlowCollector<Date> {

            override suspend fun emit(value: Date) {
                // The comparison is strict: a date exactly 30 days old is dropped, a 31-day-old
                // date passes, and Date(0) passes.
                if (value.time < System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30L)) {
                    downstream.emit(value)
                }
            }
        }
    }

    /**
     * 날짜가 제로인지 검사하는 Flow
     */
    class ZeroDateFlow(private val upstream: Flow<Date>) : Flow<Date> {

        override suspend fun collect(collector: FlowCollector<Date>) {
            upstream.collect(ZeroDateFilterCollector(collector))
        }

        class ZeroDateFilterCollector(private val downstream: FlowCollector<Date>) : FlowCollector<Date> {

            override suspend fun emit(value: Date) {
                // Only the epoch value passes, which is the no-usable-date case built in
                // validatePromotingAppFeedbackDialog.
                if (value.time == 0L) {
                    downstream.emit(value)
                }
            }
        }
    }
}
