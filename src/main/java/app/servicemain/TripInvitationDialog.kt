/*
 * Acts as a main-screen dialog condition that matches when the deep link logic returns a non-empty
 * trip invitation code. Showing it fetches joinability for that code behind a loading indicator.
 * It then opens a join dialog whose confirm path accepts the invitation, publishes the joined
 * trip, navigates and logs analytics. A non-cancellation failure while fetching is shown as an
 * alert, and the deferred link is cleared after either success or a handled failure.
 */
package app.servicemain

import com.telretec.triple.R
import androidx.lifecycle.lifecycleScope
import deeplink.DeepLinkLogic
import app.di.ErrorHandler
import app.di2.ResourceIds2
import app.dialog.TripJoinableFragment
import app.feature.image.CommonAlertDialog
import app.helper.Navigator
import app.listener.ItemListener
import app.logic.AnalyticsTracker
import app.logic.ErrorMessageResolver
import app.logic.TripLogic
import logic.TripPlanLogic
import analytics3.FaParam
import com.telretec.triple.api.model.response.TripJoinable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class TripInvitationDialog(
    private val fragment: ServiceMainFragment,
    private val tripLogic: TripLogic,
    private val tripPlanLogic: TripPlanLogic,
    private val deepLinkLogic: DeepLinkLogic,
    private val errorMessages: ErrorMessageResolver,
    private val navigator: Navigator,
    private val analytics: AnalyticsTracker,
    private val errorHandler: ErrorHandler
) : MainDialogCondition {

    override suspend fun isMatched(): Boolean {
        val code = deepLinkLogic.getTripInvitationCode()

        return !code.isNullOrEmpty()
    }

    override fun isBlocking(): Boolean {
        return true
    }

    override fun show() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            try {
                fragment.showLoading(true)

                // The code is read again here rather than reused from isMatched, and if it is null
                // now nothing is fetched, but loading still turns off and the link is still
                // cleared.
                deepLinkLogic.getTripInvitationCode()?.also { code ->
                    val tripJoinable = tripPlanLogic.fetchTripJoinable(code)
                    confirmJoinTrip(code, tripJoinable)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine ends with its lifecycle scope, and in
                // that case the loading reset and link clearing below are not reached.
                throw e
            } catch (e: Exception) {
                // No alert is shown if the fragment has no activity.
                fragment.activity?.also {
                    CommonAlertDialog(it).apply {
                        setMessage(errorMessages.toMessage(e))

                        setPositiveButtonCallback(R.string.confirm)

                        create()
                    }
                }
            }

            fragment.showLoading(false)

            deepLinkLogic.clearDeferredLink()
        }
    }

    /**
     * The invitation code arrives here as tripId and is what acceptTripInvitation receives.
     */
    private fun confirmJoinTrip(
        tripId: String,
        tripJoinable: TripJoinable
    ) {
        val trip = tripJoinable.trip

        val dialog = TripJoinableFragment.Factory.create(tripJoinable).apply {
            joinableListener = (object : ItemListener<TripJoinable> {
                override fun onAdd(item: TripJoinable) {
                    // Failures from accepting go to this handler instead of a try block, so
                    // publishing, navigation and analytics after the failing call are skipped.
                    fragment.viewLifecycleOwner.lifecycleScope.launch(CoroutineExceptionHandler { _, exception ->
                        // log, report and hide the loading indicator
                        timber.log.Timber.i(exception)
                        errorHandler.invoke(exception)
                        fragment.showLoading(false)
                    }) {
                        fragment.showLoading(true)

                        tripPlanLogic.acceptTripInvitation(tripId)

                        fragment.showLoading(false)

                        tripLogic.publishTripJoined(tripJoinable.trip)

                        navigator.openTripJoined(trip)

                        analytics.logResourceEvent(
                            categoryResId = R.string.joinTripDialog,
                            actionResId = R.string.joinTripOk,
                            faParam = FaParam(
                                "item_id" to trip.id, "trip_exists" to tripJoinable.isTripExists()
                            )
                        )
                    }
                }

                // Only logs an analytics event and does not accept the invitation.
                override fun onRemove(item: TripJoinable) {
                    analytics.logResourceEvent(
                        categoryResId = R.string.joinTripDialog,
                        actionResId = R.string.joinTripAdd,
                        faParam = FaParam(
                            "item_id" to trip.id,
                            "trip_exists" to tripJoinable.isTripExists(),
                        )
                    )
                }
            })
        }

        dialog.show(fragment.parentFragmentManager, "JoinTripDialogFragment")
    }
}
