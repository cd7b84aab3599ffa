/*
 * Turns in-app action URIs, matched by path, into app behaviour: sharing invites, showing dialogs
 * and toasts, copying text, sending help email, and opening trip, schedule, lodging, reservation,
 * destination and itinerary screens. doAction tests the path against fixed patterns in a set order
 * and runs only the first branch that matches, while isSupportedUri only reports whether any
 * pattern matches. Work that needs server data runs in coroutines on the host activity's
 * lifecycleScope with errorHandler, often wrapped by runWithLoading. Screens that return a result
 * are started through the launcher fields, and their result callbacks continue the flow later,
 * fetching the navigator from the activity again instead of reusing the one given to doAction.
 */
package app.helper

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.analytics3.CodeProvider
import app.analytics3.ReferenceProvider
import app.config.TripContextViewModel
import app.config.TripHelper
import app.di.ErrorHandler
import com.telretec.triple.R.string as ResourceIds2
import app.dialog.AddTripPlansDialogFragment
import app.dialog.TripDialogs
import app.error5.ConfigException
import app.event.GenericEventBus
import app.extension.showToastResId
import app.extension.showToastText
import app.extension2.safelyLaunch
import app.logging.Logger
import app.logic.AnalyticsTracker
import logic.ItineraryLogic
import app.logic.LocationLogic
import app.logic.LoungeApi
import app.logic.ReferralLogic
import app.logic.TripLogic
import logic.TripPlanLogic
import app.logic.UserLogic
import app.mainmenu.MainMenuFragment
import app.navigation.NavigatorProvider
import app.spot.SearchType
import app.trip.model.GeotagListInput
import app.trip.model.PoiStay
import app.trip.model.TripOutput
import app.trip.model.TripPlanInput
import app.trip.model.TripSearchInput
import app.trip.model.TripWrapper
import app.util.ResourceText
import com.telretec.triple.api.model.request.ItineraryApplicationType
import com.telretec.triple.api.model.request.ItineraryCreateRequest
import com.telretec.triple.api.model.request.TripGeotagRequest
import com.telretec.triple.api.model.request.TripPlanItemRequest
import com.telretec.triple.api.model.request.TripPlanItemType
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.ItineraryId
import com.telretec.triple.api.model.response.ItineraryStatus
import com.telretec.triple.api.model.response.ItineraryStatusInfo
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.ZoneId
import com.telretec.triple.api.model.response.toNamedGeotag
import com.telretec.triple.api.model.response.toRegionNamedGeotag
import com.telretec.triple.feature.lounge.ItineraryDialogHelper
import com.telretec.triple.util.ClipboardHelper
import com.telretec.triple.util.DateUtil
import com.telretec.triple.util.IntentLauncher
import com.telretec.triple.view.AddTripPlanReservationLaunchState
import com.telretec.triple.view.BaseActivity
import direction.MapCoordinate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import referral.ReferralEvent
import referral.ShareMedium
import ui.activityresult.ActivityContracts
import ui.activityresult.LifecycleLauncher
import ui.activityresult.SavedStateLauncher
import java.time.LocalDate

/**
 * Bound to a single host activity, which owns the launchers, the coroutine scope and the fragment
 * manager used below.
 */
class AppActionUrlHandler(
    private val context: Context,
    private val referralLogic: ReferralLogic,
    private val userLogic: UserLogic,
    private val locationLogic: LocationLogic,
    private val tripLogic: TripLogic,
    private val tripPlanLogic: TripPlanLogic,
    private val analytics: AnalyticsTracker,
    private val errorHandler: ErrorHandler,
    private val loungeLogic: LoungeApi,
    private val itineraryLogic: ItineraryLogic,
    private val keyValueEventBus: GenericEventBus,
    activityContracts: ActivityContracts,
) {

    /**
     * The unchecked cast makes it a precondition that context is an AppCompatActivity; any other
     * Context throws ClassCastException while the handler is being built.
     */
    private val activity = context as AppCompatActivity

    // region launchers
    private val selectTripToApplyLauncher = SavedStateLauncher<GeotagListInput, TripWrapper?, ItineraryStatusInfo>(activity, "requestSelectTripToApplyLauncher", { selectTripContract(activityContracts) },  { rc, state -> onSelectTripResult(rc, state) })


    /**
     * The itinerary passed as the second launch argument is typed as the callback's second
     * parameter, so onApplyItineraryResult knows which itinerary to apply to the newly created
     * trip.
     */
    private val addTripApplyItineraryLauncher = SavedStateLauncher<TripPlanInput, TripOutput?, ItineraryStatusInfo>(activity, "requestAddTripApplyItineraryLauncher", { applyItineraryContract(activityContracts) },  { rc, state -> onApplyItineraryResult(rc, state) })


    /**
     * Carries the Trip as state, so onLodgingResult can attach the picked stay to the trip that
     * started the search.
     */
    private val addLodgingLauncher = SavedStateLauncher<TripSearchInput, PoiStay?, Trip>(activity, "requestAddLodgingLauncher", { lodgingContract(activityContracts) },  { rc, trip -> onLodgingResult(rc, trip) })


    /**
     * Used only when an uncertain trip is routed to add lodging; its result continues to the
     * lodging step in onDetailResult.
     */
    private val tripDetailLauncher = LifecycleLauncher<TripPlanInput, TripOutput?>(activity, { detailContract(activityContracts) }, { res -> onDetailResult(res) })


    /**
     * The state is the post_action query value, which onScheduleResult checks before it navigates.
     */
    private val addOrEditTripScheduleLauncher = SavedStateLauncher<TripPlanInput, TripOutput?, String>(activity, "requestAddOrEditTripScheduleLauncher", { scheduleContract(activityContracts) },  { rc, state -> onScheduleResult(rc, state) })


    /**
     * The state carries the reservation item, order and date, because the schedule screen returns
     * only the trip that the reservation must be added to.
     */
    private val addTripPlanReservationLauncher = SavedStateLauncher<TripPlanInput, TripOutput?, AddTripPlanReservationLaunchState>(activity, "requestAddTripPlanReservationLauncher", { reservationContract(activityContracts) },  { rc, state -> onReservationResult(rc, state) })


    /**
     * Used only when an uncertain trip is routed to add a flight schedule; onOverviewResult
     * continues to that step.
     */
    private val tripOverviewLauncher = LifecycleLauncher<TripPlanInput, TripOutput?>(activity, { overviewContract(activityContracts) }, { res -> onOverviewResult(res) })


    /**
     * Started from show_trip_plans when the trip is uncertain; the returned trip then opens in
     * onMemoResult.
     */
    private val tripMemoLauncher = LifecycleLauncher<TripPlanInput, TripOutput?>(activity, { memoContract(activityContracts) }, { res -> onMemoResult(res) })


    /**
     * Started by trip_destinations with post_action=create; its handler publishes the returned
     * trip and closes the activity.
     */
    private val tripCloseLauncher = LifecycleLauncher<TripPlanInput, TripOutput?>(activity, { closeContract(activityContracts) }, { rc -> onCloseResult(rc) })
    /**
     * Started by add_trip_schedule; the created trip opens directly in onPlanningResult.
     */
    private val tripLauncher = LifecycleLauncher<TripPlanInput, TripOutput?>(activity, { planningContract(activityContracts) }, { result -> onPlanningResult(result) })


    // endregion

    // region activityContracts
    private fun selectTripContract(activityContracts: ActivityContracts): ActivityResultContract<GeotagListInput, TripWrapper?> {
        // Returns a TripWrapper, which onSelectTripResult unwraps to get the chosen existing trip.
        return activityContracts.tripToApplyContract()
    }


    /**
     * Every launcher that takes a TripPlanInput resolves to this same trip schedule contract; the
     * launchers differ only in their state type and in which result handler runs afterwards.
     */
    private fun applyItineraryContract(activityContracts: ActivityContracts): ActivityResultContract<TripPlanInput, TripOutput?> {
        return activityContracts.tripScheduleContract()
    }


    private fun lodgingContract(activityContracts: ActivityContracts): ActivityResultContract<TripSearchInput, PoiStay?> {
        // The search screen's result is a PoiStay, which may be null when nothing is picked.
        return activityContracts.searchContract()
    }


    private fun detailContract(activityContracts: ActivityContracts): ActivityResultContract<TripPlanInput, TripOutput?> {
        return activityContracts.tripScheduleContract()
    }


    private fun scheduleContract(activityContracts: ActivityContracts): ActivityResultContract<TripPlanInput, TripOutput?> {
        return activityContracts.tripScheduleContract()
    }


    private fun reservationContract(activityContracts: ActivityContracts): ActivityResultContract<TripPlanInput, TripOutput?> {
        return activityContracts.tripScheduleContract()
    }


    private fun overviewContract(activityContracts: ActivityContracts): ActivityResultContract<TripPlanInput, TripOutput?> {
        return activityContracts.tripScheduleContract()
    }

    private fun memoContract(activityContracts: ActivityContracts): ActivityResultContract<TripPlanInput, TripOutput?> {
        return activityContracts.tripScheduleContract()
    }

    private fun closeContract(activityContracts: ActivityContracts): ActivityResultContract<TripPlanInput, TripOutput?> {
        return activityContracts.tripScheduleContract()
    }
    private fun planningContract(activityContracts: ActivityContracts): ActivityResultContract<TripPlanInput, TripOutput?> {
        return activityContracts.tripScheduleContract()
    }

    // endregion

    // region constants

    companion object {
        /**
         * Patterns are tested with containsMatchIn, so each can match anywhere in the path, not
         * only at its start.
         */
        private val invitationRegex = Regex("/action/invitation")
        private val directionsRegex = Regex("/action/directions")
        /**
         * Because matching is by containment, this also matches add_trip_plan_reservation, which
         * is why doAction explicitly excludes that path for this branch.
         */
        private val addTripPlanRegex = Regex("/action/add_trip_plan(s?)")
        private val copyToClipboardRegex = Regex("/action/copy_to_clipboard")

        private val showTripPlansRegex = Regex("/action/show_trip_plans")
        private val openAppStoreRegex = Regex("/action/open_app_store")
        private val addFlightScheduleRegex = Regex("/action/add_flight_schedule")
        private val addTripScheduleRegex = Regex("/action/add_trip_schedule")
        private val editTripScheduleRegex = Regex("/action/edit_trip_schedule")
        private val addTripLodgingRegex = Regex("/action/add_trip_lodging")
        private val mailtoRegex = Regex("/action/mailto")
        private val openMainMenuRegex = Regex("/action/open_main_menu")
        private val requestAppReviewRegex = Regex("/action/request_app_review")

        private val showToastRegex = Regex("/action/show_toast")
        private val applyToTripRegex = Regex("/action/apply_to_trip")
        private val addTripPlanReservationRegex = Regex("/action/add_trip_plan_reservation")
        private val tripDestinationsRegex = Regex("/action/trip_destinations")
        private val editTripItineraryRegex = Regex("/action/edit_trip_itinerary")

        // Parses "geotags" entries of the form "type:id", separated by commas.
        private fun parseNamedGeotags(uri: Uri): List<NamedGeotag> {
            // A missing parameter becomes an empty string, which splits to one entry with no
            // colon, is filtered out, and gives an empty list. Example: "zone:a1,bad,region:r9"
            // yields NamedGeotag("a1", null, "zone") and NamedGeotag("r9", null, "region"), while
            // "bad" is dropped and any parts after a second colon are ignored.
            val text = uri.getQueryParameter("geotags") ?: ""
            return text.split(",").map { it.split(":") }.filter { it.size >= 2 }.map {
                val type = it[0]
                val id = it[1]
                NamedGeotag(id, null, type)
            }
        }


        /**
         * Parses the "items" parameter as comma-separated "type:data" pairs. Pairs without a
         * colon, or whose type TripPlanItemType.from returns null for, are dropped, and a missing
         * parameter yields an empty list.
         */
        fun parseTripPlanItems(uri: Uri): List<TripPlanItemRequest> {
            val itemsString = uri.getQueryParameter("items")
            return itemsString?.split(",")?.map { it.split(":") }?.filter { it.size >= 2 }?.mapNotNull { item ->
                val type = TripPlanItemType.from(item[0])
                val data = item[1]
                if (type == null) {
                    null
                } else {
                    TripPlanItemRequest(type, data)
                }
            }
                ?: emptyList()
        }

        /**
         * Every comma-separated piece becomes a POI item with no filtering, so "pois=a,,b" gives
         * three items, one with empty data, and an empty "pois=" value still gives one item.
         */
        fun parsePoiItems(uri: Uri): List<TripPlanItemRequest> {
            val poisString = uri.getQueryParameter("pois")
            return poisString?.split(",")?.map {
                TripPlanItemRequest(TripPlanItemType.POI, it)
            } ?: emptyList()
        }
    }

    // endregion

    private fun navigator(): Navigator? {
        // Returns null when the host does not implement NavigatorProvider, and every result
        // callback then stops silently.
        return (activity as? NavigatorProvider)?.get()
    }

    /**
     * Only BaseActivity hosts show a loading indicator; for other hosts this does nothing.
     */
    private fun setLoading(loading: Boolean) {
        (activity as? BaseActivity)?.setLoadingVisible(loading)
    }

    /**
     * The indicator is shown at once and hidden by invokeOnCompletion, which runs when the job
     * completes normally, fails or is cancelled, so it cannot remain shown after the work ends.
     */
    private fun Job.runWithLoading() {
        setLoading(true)
        invokeOnCompletion { setLoading(false) }
    }

    /**
     * Shows the user a generic error toast and reports the full URI as a ConfigException, so any
     * malformed action link is logged.
     */
    private fun showInvalidActionError(uri: Uri) {
        activity.showToastResId(ResourceIds2.invalidActionError)
        Logger.report(ConfigException(uri.toString()))
    }
    private fun AddTripPlansDialogFragment?.setCallback(
        tripId: String?,
        navigator: Navigator,
        activity: AppCompatActivity?,
    ) {
        // On a null fragment this does nothing. When plans are added, the planning screen of the
        // trip they went into opens at that day.
        this?.setCallback(object : AddTripPlansDialogFragment.Callback {
            // The trip receiving the plans, the day index and any geotag ids still to be added all
            // come from the dialog, and are passed to the navigator unchanged.
            override fun onTripPlanAdded(trip: Trip, day: Int, needToAddGeotagIdsForTrip: List<String>?) {
                navigator.openTalveVexWithGeotags(trip, day, needToAddGeotagIdsForTrip)
            }
        })
    }

    // region utility methods
    private fun showAddTripPlansDialog(
        zoneId: ZoneId?,
        regionId: String?,
        tripPlanItems: List<TripPlanItemRequest>,
        navigator: Navigator,
    ) {
        // The current trip context takes priority over the URI: if it has either a selected zone
        // or a selected region, both are taken from it. For example, a context with only zone Z
        // plus URI region R results in zone Z and no region, because the URI values are then
        // ignored.
        val tripContextViewModelState = TripContextViewModel.currentState
        val currentTripId = tripContextViewModelState?.tripId
        val currentZoneId = tripContextViewModelState?.selectedZoneId
        val currentRegionId = tripContextViewModelState?.selectedRegionId

        val newZoneId: ZoneId?
        val newRegionId: String?
        if (currentZoneId != null || currentRegionId != null) {
            newZoneId = currentZoneId
            newRegionId = currentRegionId
        } else {
            newZoneId = zoneId
            newRegionId = regionId
        }

        // showDialogOnce uses a fixed tag, so repeated actions should not stack several copies of
        // this dialog.
        AddTripPlansDialogFragment.newInstance(currentTripId, newZoneId?.value, newRegionId, tripPlanItems).apply { setCallback(currentTripId, navigator, activity as? AppCompatActivity) }
            .showDialogOnce(activity.supportFragmentManager, "AddTripPlansDialogFragment")
    }

    /**
     * Applies the itinerary on the server, then opens the trip's planning screen; the loading
     * indicator covers the whole sequence.
     */
    private fun applyItineraryToTrip(itinerary: ItineraryStatusInfo, trip: Trip, applicationType: ItineraryApplicationType, navigator: Navigator) {
        activity.lifecycleScope.launch(errorHandler) {
            loungeLogic.applyItinerary(itinerary.id.id, trip.id, applicationType)
            // When the itinerary's geotags equal the trip's, the trip held here is used as it is;
            // otherwise applying can change its destinations, so the trip is reloaded and
            // published to listeners before navigating.
            if (itinerary.source.geotags == trip.geotags) {
                navigator.toTalveVex(trip)
            } else {
                val updatedTrip = tripLogic.getTrip(trip.id)
                tripLogic.publishTripUpdated(updatedTrip)
                navigator.toTalveVex(updatedTrip)
            }
        }
            .runWithLoading()
    }

    /**
     * post_action "none" opens flight entry directly; any other value, including an empty one,
     * goes through the planning screen instead.
     */
    private fun goToAddFlightSchedule(tripId: String, postAction: String, navigator: Navigator) {
        activity.lifecycleScope.launch(errorHandler) {
            val trip = tripLogic.getTrip(tripId)
            if (postAction == "none") {
                navigator.openFlightScheduleAdd(trip)
            } else {
                // An uncertain trip goes through the overview launcher first, and onOverviewResult
                // then continues to the same add-flight destination with the trip it returns.
                if (trip.uncertain) {
                    tripOverviewLauncher.launch(TripPlanInput(geotags = trip.geotags))
                } else {
                    navigator.toTalveVexToAddFlightSchedule(trip)
                }
            }
        }
    }

    /**
     * Same routing rule as goToAddFlightSchedule: "none" opens the lodging search directly, and
     * any other post_action goes through the planning screen.
     */
    private fun goToAddLodging(tripId: String, postAction: String, showReserveHotel: Boolean, navigator: Navigator) {
        activity.lifecycleScope.launch(errorHandler) {
            val trip = tripLogic.getTrip(tripId)
            if (postAction == "none") {
                // The trip is passed as launcher state, so the result callback can attach the
                // selected stay without fetching the trip again.
                addLodgingLauncher.launch(
                    TripSearchInput(
                        tripId = trip.id,
                        searchType = SearchType.LODGING,
                        searchResultTabType = DocumentType.POIS,
                        showReserveHotel = showReserveHotel,
                    ), trip)
            } else {
                // An uncertain trip is first completed on the detail screen, and onDetailResult
                // then continues to add lodging.
                if (trip.uncertain) {
                    tripDetailLauncher.launch(TripPlanInput(geotags = trip.geotags))
                } else {
                    navigator.toTalveVexToAddLodging(trip)
                }
            }
        }
    }

    private fun goToAddOrEditTripSchedule(tripId: String, postAction: String) {
        activity.lifecycleScope.launch(errorHandler) {
            val trip = tripLogic.getTrip(tripId)
            // A NO_TRIP record opens the schedule screen with only its geotags, while an existing
            // trip is passed whole with deletion prevented; in both cases post_action is carried
            // through for onScheduleResult.
            if (trip.status == Trip.TripStatus.NO_TRIP) {
                addOrEditTripScheduleLauncher.launch(TripPlanInput(geotags = trip.geotags), postAction)
            } else {
                addOrEditTripScheduleLauncher.launch(TripPlanInput(trip = trip, preventDeleteTrip = true), postAction)
            }
        }
    }

    private fun addTripPlanReservation(
        regionId: String,
        itemType: TripPlanItemType,
        itemId: String,
        orderId: String,
        planDate: LocalDate,
    ) {

        // LocalDate.toString gives ISO yyyy-MM-dd, so 2024-05-03 is sent as suggestedDate
        // "2024-05-03"; the reservation fields wait in the launch state until a trip exists.
        addTripPlanReservationLauncher.launch(
            TripPlanInput(
                geotags = listOf(regionId.toRegionNamedGeotag()),
                suggestedDate = planDate.toString(),
            ), AddTripPlanReservationLaunchState(itemType, itemId, orderId, planDate))
    }

    /**
     * The region id takes precedence over the zone id when both are given.
     */
    private fun goToAddTripSchedule(zoneId: ZoneId?, regionId: String?, startDate: String?, endDate: String?) {
        if (zoneId == null && regionId == null) return

        // The guard above guarantees zoneId is non-null whenever regionId is null, so this
        // non-null assertion is reached only with a zone.
        val namedGeotag = regionId?.toRegionNamedGeotag() ?: zoneId!!.value.toNamedGeotag()
        tripLauncher.launch(TripPlanInput(geotags = listOf(namedGeotag), startDate = startDate, endDate = endDate))
    }

    /**
     * The email body is the text from the link followed by diagnostic details about the signed-in
     * user and the device, fetched before the mail intent is launched.
     */
    private fun goToHelpEmail(to: String, subject: String, body: String) {
        activity.lifecycleScope.launch(errorHandler) {
            val selfInfo = userLogic.me()
            // Formats the user's name and id, the device model, the Android release and a fixed
            // literal into the helpBodyEmail resource.
            val extraInfo = activity.getString(
                ResourceIds2.helpEmailBody,
                selfInfo.name,
                selfInfo.id,
                Build.MODEL,
                Build.VERSION.RELEASE,
                "7.19.0 (7190002)",
            )
            val fullBody = body + extraInfo
            IntentLauncher.sendEmail(activity, to, subject, fullBody)
        }
    }

    /**
     * Opens a trip's planning screen, unless the trip is uncertain, in which case the memo
     * launcher comes first and onMemoResult opens the screen afterwards.
     */
    private fun goToTalveVex(
        tripId: String,
        navigator: Navigator,
    ) {
        activity.lifecycleScope.launch(errorHandler) {
            val trip = tripLogic.getTrip(tripId)
            if (trip.uncertain) {
                tripMemoLauncher.launch(TripPlanInput(geotags = trip.geotags))
            } else {
                navigator.toTalveVex(trip)
            }
        }
    }

    /**
     * The activity parameter shadows the field of the same name, and only this argument is used
     * for sharing and for the CodeProvider check.
     */
    private fun inviteFriend(
        activity: AppCompatActivity,
        type: String,
    ) {
        activity.lifecycleScope.launch(errorHandler) {
            val name = userLogic.me().name
            // Users without a name share nothing and get no error message; the action simply ends.
            if (name != null) {
                // Any type value other than the two recognised ones falls back to
                // ShareMedium.OTHERS.
                val medium = when (type) {
                    "kakaotalk" -> ShareMedium.KAKAO
                    "clipboard" -> ShareMedium.CLIPBOARD
                    else -> ShareMedium.OTHERS
                }
                referralLogic.shareInvite(
                    activity = activity,
                    medium = flowOf(medium),
                    inviterName = name,
                    event = ReferralEvent(
                        action = ResourceIds2.inviteText,
                    ),
                )
                // The analytics event is logged only when the host can supply a screen code.
                if (activity is CodeProvider) {
                    analytics.logResourceEvent(activity.code, ResourceIds2.inviteReferrerText)
                }
            }
        }
    }
    // endregion

    private fun onLodgingResult(rc: PoiStay?, trip: Trip) {
        // The selected stay may be null and is passed to the navigator unchanged.
        val navigator = navigator() ?: return
        navigator.openAddPoiToTripPlan(rc, trip)
    }

    /**
     * A null result, such as a cancelled screen, ends the flow here, as it does in every result
     * handler below.
     */
    private fun onScheduleResult(rc: TripOutput?, state: String) {
        val tripResult = rc?.trip ?: return
        val navigator = navigator() ?: return
        // Only post_action "trip_planning" continues to the planning screen; any other value just
        // returns after the schedule is saved.
        if (state == "trip_planning") {
            navigator.toTalveVex(tripResult)
        }
    }

    /**
     * The trip created on the schedule screen receives the itinerary that was stored as launch
     * state, through the same register dialog as an existing trip.
     */
    private fun onApplyItineraryResult(rc: TripOutput?, state: ItineraryStatusInfo) {
        val trip = rc?.trip ?: return
        val navigator = navigator() ?: return
        showApplyingItineraryDialog(state, trip, navigator)
    }

    private fun onReservationResult(rc: TripOutput?, state: AddTripPlanReservationLaunchState) {
        val tripResult = rc?.trip ?: return
        val navigator = navigator() ?: return

        // The reservation is added before navigating, so the planning screen opens with it already
        // included; if adding fails, errorHandler receives the exception and navigation is
        // skipped.
        activity.lifecycleScope.launch(errorHandler) {
            tripPlanLogic.addReservationToTripPlan(tripResult.id, state.itemType, state.itemId, state.orderId, state.planDate)
            navigator.toTalveVex(tripResult)
        }
    }

    private fun onPlanningResult(rc: TripOutput?) {
        val trip = rc?.trip ?: return
        val navigator = navigator() ?: return
        navigator.toTalveVex(trip)
    }

    private fun onOverviewResult(rc: TripOutput?) {
        val trip = rc?.trip ?: return
        val navigator = navigator() ?: return
        navigator.toTalveVexToAddFlightSchedule(trip)
    }

    /**
     * Completes the lodging path that goToAddLodging began for uncertain trips.
     */
    private fun onDetailResult(rc: TripOutput?) {
        val trip = rc?.trip ?: return
        val navigator = navigator() ?: return
        navigator.toTalveVexToAddLodging(trip)
    }

    private fun onCloseResult(rc: TripOutput?) {
        val tripResult = rc?.trip ?: return
        // Publishes the returned trip with a null second argument, unlike the update path in
        // doAction, which passes the original trip id.
        activity.lifecycleScope.safelyLaunch {
            tripLogic.publishTripUpdated(tripResult, null)
        }
        // The activity is finished right after the publish is launched, without waiting for it to
        // finish.
        activity.finish()
    }

    private fun onMemoResult(rc: TripOutput?) {
        val trip = rc?.trip ?: return
        val navigator = navigator() ?: return
        navigator.toTalveVex(trip)
    }

    /**
     * Completes the branch of resolveApplyItineraryToTripAction that has existing trips: the
     * picked trip goes to the register dialog.
     */
    private fun onSelectTripResult(result: TripWrapper?, state: ItineraryStatusInfo) {
        val trip = result?.trip ?: return
        val navigator = navigator() ?: return
        showApplyingItineraryDialog(state, trip, navigator)
    }

    private fun resolveApplyItineraryToTripAction(itineraryId: ItineraryId) {
        activity.lifecycleScope.launch(errorHandler) {
            // An unknown itinerary ends the flow silently, and runWithLoading still hides the
            // indicator.
            val itinerary = itineraryLogic.getStatus(itineraryId.id) ?: return@launch
            // Only the first page of up to 20 trips is fetched, and it is used solely to test
            // whether the user has any trip at all.
            val trips = tripLogic.getTripPage(0, 20)
            // With trips, the user picks one to apply the itinerary to; without trips, a confirm
            // dialog offers to create one from the itinerary's geotags.
            if (trips.data!!.isNotEmpty()) {
                val input = GeotagListInput(geotags = itinerary.source.geotags)
                selectTripToApplyLauncher.launch(input, itinerary)
            } else {
                // These casts require the host to be a ReferenceProvider, and also a CodeProvider
                // when reference is null; the resulting string labels both analytics outcomes of
                // the dialog.
                val referenceString = (activity as ReferenceProvider).reference ?: ResourceText.get((activity as CodeProvider).code)
                // The first lambda runs on confirm and starts trip creation, with the itinerary as
                // launch state; the second only logs the declined choice.
                TripHelper.showConfirmDialog(activity, {
                    val input = TripPlanInput(geotags = itinerary.source.geotags)
                    addTripApplyItineraryLauncher.launch(input, itinerary)
                    analytics.logCategoryAction(referenceString, ResourceText.get(ResourceIds2.applyItineraryTitle))
                }, {
                    analytics.logCategoryAction(referenceString, ResourceText.get(ResourceIds2.applyItineraryEmptyTitle))
                })
            }
        }.runWithLoading()
    }

    /**
     * Fetches the trip's register status for the dialog; the chosen application type is then
     * passed to applyItineraryToTrip, which runs as a separate job with its own loading indicator.
     */
    private fun showApplyingItineraryDialog(itinerary: ItineraryStatusInfo, trip: Trip, navigator: Navigator) {
        activity.lifecycleScope.launch(errorHandler) {
            val tripToRegisterStatus = tripLogic.getTripRegisterStatus(trip.id)
            ItineraryDialogHelper.showRegisterTripDialog(activity, analytics, tripToRegisterStatus) { applicationType ->
                applyItineraryToTrip(itinerary, trip, applicationType, navigator)
            }
        }.runWithLoading()
    }

    /**
     * Needs both latitude and longitude; if either is missing, nothing happens and no error is
     * shown.
     */
    private fun goToLocation(navigator: Navigator, uri: Uri) {
        val regionId = uri.getQueryParameter("region_id")
        val latitude = uri.getQueryParameter("latitude")?.toDouble()
        val longitude = uri.getQueryParameter("longitude")?.toDouble()
        val poiId = uri.getQueryParameter("poi_id")
        val placeName = uri.getQueryParameter("name")

        if (latitude != null && longitude != null) {
            val coordinate = MapCoordinate(latitude, longitude, placeName, poiId)
            locationLogic.navigateToDestination(coordinate, navigator)

            // The destination is tracked only when both a region id and a POI id are given, in
            // addition to the coordinates.
            if (regionId != null && poiId != null) {
                tripLogic.trackDestination(poiId, null, regionId)
            }
        }
    }

    /**
     * Checks the same patterns as doAction; a path added to one must be added to the other, or
     * supported links will be rejected or accepted ones ignored.
     */
    fun isSupportedUri(uri: Uri): Boolean {
        // A URI without a path is treated as an empty path, which matches no pattern.
        val path = uri.path ?: ""
        return when {
            invitationRegex.containsMatchIn(path) -> true
            directionsRegex.containsMatchIn(path) -> true
            addTripPlanRegex.containsMatchIn(path) -> true
            copyToClipboardRegex.containsMatchIn(path) -> true
            showTripPlansRegex.containsMatchIn(path) -> true
            openAppStoreRegex.containsMatchIn(path) -> true
            addFlightScheduleRegex.containsMatchIn(path) -> true
            addTripScheduleRegex.containsMatchIn(path) -> true
            editTripScheduleRegex.containsMatchIn(path) -> true
            addTripLodgingRegex.containsMatchIn(path) -> true
            mailtoRegex.containsMatchIn(path) -> true
            openMainMenuRegex.containsMatchIn(path) -> true
            requestAppReviewRegex.containsMatchIn(path) -> true
            showToastRegex.containsMatchIn(path) -> true
            applyToTripRegex.containsMatchIn(path) -> true
            addTripPlanReservationRegex.containsMatchIn(path) -> true
            tripDestinationsRegex.containsMatchIn(path) -> true
            editTripItineraryRegex.containsMatchIn(path) -> true
            else -> false
        }
    }

    /**
     * Branches are tested in this order, and each ends with return, so only the first matching
     * action runs; a null path or a path matching nothing does nothing at all.
     */
    fun doAction(navigator: Navigator, uri: Uri) {
        Logger.debug("doAction: $uri")
        val path = uri.path
        if (path != null) {
            // Needs a non-empty type; its value selects the share medium inside inviteFriend.
            if (invitationRegex.containsMatchIn(path)) {
                val type = uri.getQueryParameter("type") ?: ""
                if (type.isNotEmpty()) {
                    inviteFriend(activity, type)
                } else {
                    showInvalidActionError(uri)
                }
                return
            }

            if (directionsRegex.containsMatchIn(path)) {
                goToLocation(navigator, uri)
                return
            }

            // The exclusion stops add_trip_plan_reservation links from reaching this branch, since
            // addTripPlanRegex matches them as well.
            if (addTripPlanRegex.containsMatchIn(path) && !addTripPlanReservationRegex.containsMatchIn(path)) {
                val zoneId = uri.getQueryParameter("zone_id")
                val regionId = uri.getQueryParameter("region_id")
                val pois = parsePoiItems(uri)
                // The "pois" list takes priority; "items" is parsed only when "pois" produces no
                // entries.
                val items = pois.ifEmpty { parseTripPlanItems(uri) }

                if (items.isNotEmpty()) {
                    showAddTripPlansDialog(ZoneId.of(zoneId), regionId, items, navigator)
                } else {
                    showInvalidActionError(uri)
                }
                return
            }


            // Empty or missing text is ignored without showing the invalid-action error.
            if (copyToClipboardRegex.containsMatchIn(path)) {
                val text = uri.getQueryParameter("text") ?: ""
                if (text.isNotEmpty()) {
                    ClipboardHelper.copy(activity, text)
                }
                return
            }

            // Opens the planning screen of the trip named by trip_id.
            if (showTripPlansRegex.containsMatchIn(path)) {
                val tripId = uri.getQueryParameter("trip_id") ?: ""
                if (tripId.isNotEmpty()) {
                    goToTalveVex(tripId, navigator)
                } else {
                    showInvalidActionError(uri)
                }
                return
            }
            // Needs no parameters; the navigator opens the app's store page.
            if (openAppStoreRegex.containsMatchIn(path)) {
                navigator.toTriplePlayStore()
                return
            }

            // A missing post_action becomes an empty string, so it follows the not-"none" route in
            // goToAddFlightSchedule.
            if (addFlightScheduleRegex.containsMatchIn(path)) {
                val tripId = uri.getQueryParameter("trip_id") ?: ""
                val postAction = uri.getQueryParameter("post_action") ?: ""

                if (tripId.isNotEmpty()) {
                    goToAddFlightSchedule(tripId, postAction, navigator)
                } else {
                    showInvalidActionError(uri)
                }
                return
            }

            if (addTripScheduleRegex.containsMatchIn(path)) {
                val zoneId = uri.getQueryParameter("zone_id")
                val regionId = uri.getQueryParameter("region_id")
                val startDate = uri.getQueryParameter("start_date")
                val endDate = uri.getQueryParameter("end_date")

                // Blank values count as missing here, but a non-blank zone id is converted with
                // ZoneId.of even when only region_id is used later on.
                if (zoneId.isNullOrBlank() && regionId.isNullOrBlank()) {
                    showInvalidActionError(uri)
                } else {
                    goToAddTripSchedule(ZoneId.of(zoneId), regionId, startDate, endDate)
                }
                return
            }

            // Routed through goToAddOrEditTripSchedule, which chooses between creating and editing
            // based on the trip's status.
            if (editTripScheduleRegex.containsMatchIn(path)) {
                val tripId = uri.getQueryParameter("trip_id") ?: ""
                val postAction = uri.getQueryParameter("post_action") ?: ""

                if (tripId.isNotEmpty()) {
                    goToAddOrEditTripSchedule(tripId, postAction)
                } else {
                    showInvalidActionError(uri)
                }
                return
            }

            if (addTripLodgingRegex.containsMatchIn(path)) {
                val tripId = uri.getQueryParameter("trip_id") ?: ""
                val postAction = uri.getQueryParameter("post_action") ?: ""
                // String.toBoolean is true only for "true" in any letter case, so "1" or "yes"
                // gives false.
                val showReserveHotel = (uri.getQueryParameter("show_reserve_hotel") ?: "").toBoolean()

                if (tripId.isNotEmpty()) {
                    goToAddLodging(tripId, postAction, showReserveHotel, navigator)
                } else {
                    showInvalidActionError(uri)
                }
                return
            }

            if (mailtoRegex.containsMatchIn(path)) {
                val to = uri.getQueryParameter("to") ?: ""
                // Only the subject has a default, taken from a string resource; the recipient is
                // still required.
                val subject = uri.getQueryParameter("subject") ?: activity.getString(ResourceIds2.defaultEmailSubject)
                val body = uri.getQueryParameter("body") ?: ""

                if (to.isNotEmpty()) {
                    goToHelpEmail(to, subject, body)
                } else {
                    showInvalidActionError(uri)
                }
                return
            }

            if (openMainMenuRegex.containsMatchIn(path)) {
                MainMenuFragment.show(activity.supportFragmentManager)
                return
            }

            // Shows a plain confirm dialog with the link's title and message, either of which may
            // be null, and with the default listener.
            if (requestAppReviewRegex.containsMatchIn(path)) {
                val title = uri.getQueryParameter("title")
                val message = uri.getQueryParameter("message")

                TripDialogs.showConfirmDialog(activity, title, message, TripDialogs.DefaultListener())
                return
            }

            // The message is passed as is, even when null.
            if (showToastRegex.containsMatchIn(path)) {
                val message = uri.getQueryParameter("message")
                activity.showToastText(message)
                return
            }

            // Starts the apply-itinerary flow, which either picks an existing trip or creates a
            // new one.
            if (applyToTripRegex.containsMatchIn(path)) {
                val itineraryId = uri.getQueryParameter("itinerary_id") ?: ""
                if (itineraryId.isNotEmpty()) {
                    resolveApplyItineraryToTripAction(ItineraryId(itineraryId))
                } else {
                    showInvalidActionError(uri)
                }
                return
            }

            // All five values are required; an unknown item_type, or a plan_date that
            // DateUtil.parseDate cannot read as yyyy-MM-dd, gives null and leads to the
            // invalid-action error.
            if (addTripPlanReservationRegex.containsMatchIn(path)) {
                val regionId = uri.getQueryParameter("region_id")
                val itemType = uri.getQueryParameter("item_type")?.let { TripPlanItemType.from(it) }
                val itemId = uri.getQueryParameter("item_id")
                val orderId = uri.getQueryParameter("order_id")
                val planDate = uri.getQueryParameter("plan_date")?.let { DateUtil.parseDate(it, "yyyy-MM-dd") }

                if (regionId != null && itemType != null && itemId != null && orderId != null && planDate != null) {
                    addTripPlanReservation(regionId, itemType, itemId, orderId, planDate)
                } else {
                    showInvalidActionError(uri)
                }
                return
            }

            // post_action must be "create" or "update"; any other value or a missing one shows the
            // invalid-action error.
            if (tripDestinationsRegex.containsMatchIn(path)) {
                val tripId = uri.getQueryParameter("trip_id")
                val postAction = uri.getQueryParameter("post_action")
                val geotags = parseNamedGeotags(uri)

                // Create needs at least one geotag in "type:id" form and opens the trip screen
                // through tripCloseLauncher.
                if (postAction == "create") {
                    if (geotags.isNotEmpty()) {
                        tripCloseLauncher.launch(TripPlanInput(geotags = geotags))
                    } else {
                        showInvalidActionError(uri)
                    }
                } else if (postAction == "update") {
                    // Update needs a trip_id and finishes the activity after it succeeds.
                    if (!tripId.isNullOrEmpty()) {
                        activity.lifecycleScope.launch(errorHandler) {
                            val matchedTrip = tripLogic.getTrip(tripId)
                            // A real trip has its destinations replaced on the server; a NO_TRIP
                            // record is resolved to a trip by geotags instead, and that trip is
                            // published with the old id so listeners can match it.
                            if (matchedTrip.status != Trip.TripStatus.NO_TRIP) {
                                tripLogic.updateDestination(tripId, TripGeotagRequest(geotags))
                                activity.finish()
                            } else {
                                val updatedTrip = tripLogic.findTripByGeotagsOrId(geotags, null)
                                tripLogic.publishTripUpdated(updatedTrip, tripId)
                                activity.finish()
                            }
                        }.runWithLoading()
                    } else {
                        showInvalidActionError(uri)
                    }
                } else {
                    showInvalidActionError(uri)
                }
                return
            }

            // Opens the itinerary editor for a trip, creating the itinerary first if the trip has
            // none.
            if (editTripItineraryRegex.containsMatchIn(path)) {
                val tripId = uri.getQueryParameter("trip_id")
                if (!tripId.isNullOrEmpty()) {
                    activity.lifecycleScope.launch(errorHandler) {
                        val dupeCheckItineraryStatus = tripLogic.getItineraryStatus(tripId)
                        // A non-null status means the trip already has an itinerary, so it is
                        // reused rather than a second one being created.
                        if (dupeCheckItineraryStatus != null) {
                            // A published itinerary asks the user whether to edit or view it;
                            // cancelling does nothing.
                            if (dupeCheckItineraryStatus.status == ItineraryStatus.PUBLISHED) {
                                TripDialogs.showEditOrViewDialog(activity,
                                    editCallback = { navigator.toItineraryEditor(dupeCheckItineraryStatus.id.id) },
                                    viewCallback = { navigator.toItineraryDetail(dupeCheckItineraryStatus.id.id) },
                                    cancelCallback = {}
                                )
                            } else {
                                navigator.toItineraryEditor(dupeCheckItineraryStatus.id.id)
                            }
                        } else {
                            // No itinerary exists yet, so one is created from the trip id before
                            // the editor opens.
                            val request = ItineraryCreateRequest(tripId)
                            val itinerary = itineraryLogic.create(request)
                            navigator.toItineraryEditor(itinerary.id.id, false)
                        }
                    }.runWithLoading()
                } else {
                    showInvalidActionError(uri)
                }
                return
            }
        }
    }
}
