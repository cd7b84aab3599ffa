/*
 * Shows one flight schedule of a trip and lets the user edit or delete it, handing the outcome
 * back to the caller as an activity result. Intent extras fix the trip, the schedule id and the
 * optional plan and order ids; loading then fetches the schedule by that id and binds a
 * FlightScheduleItem built from it. The more menu acts only after that fetch has stored the
 * schedule, and edit opens the form screen. A confirmed delete and an OK result for request 206
 * both go through returnFlightSchedule, where a null schedule marks a deletion.
 */
package com.telretec.triple.view

import app.feature.image.CommonAlertDialog
import analytics.AnalyticsHost
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telretec.triple.api.model.response.FlightSchedule
import com.telretec.triple.api.model.response.Trip
import app.binding2.ToolbarLayoutBinding2
import app.dialog.SelectableItemDialog
import app.ext.getStringOrNull
import app.extras.ExtrasReader
import app.extras.FinishClickListener
import app.flight.FlightScheduleItem
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.logic.FlightScheduleLogic
import app.logic.TripLogic
import res.ResourceIds
import app.model.SelectableItem
import app.view.setOnSingleClickListener

class FlightScheduleDetailActivity : BaseFlightScheduleDetailActivity<ToolbarLayoutBinding2>(), AnalyticsHost {

    @Inject lateinit var flightScheduleLogic: FlightScheduleLogic
    @Inject lateinit var tripLogic: TripLogic

    private var tripPlanId: Long? = null
    /**
     * Set in readIntentExtras; token reads trip.id, so reading token before the extras are read
     * throws for an uninitialized lateinit.
     */
    private lateinit var trip: Trip

    private var needCheckFlightSchedule: Boolean = false
    /**
     * Holds 0 only until readIntentExtras replaces it with the required extra.
     */
    private var flightScheduleId: Long = 0          // 실제 조회되는 FlightSchedule

    private var flightOrderId: String? = null
    private var flightSchedule: FlightSchedule? = null

    /**
     * Assigned only inside the loading coroutine, after the fetch succeeds.
     */
    private lateinit var viewModel: FlightScheduleItem

    override val code: Int get() = ResourceIds.screen_code_flight_schedule_detail

    override val token: String get() = getString(ResourceIds.place_travel_flight_analytics_track_token, trip.id, flightScheduleId)

    override fun readIntentExtras(intent: Intent) {
        trip = ExtrasReader.getRequiredSerializableExtra(intent, "trip") as Trip
        tripPlanId = ExtrasReader.getLongExtraOrNull(intent, "tripPlanId")
        flightScheduleId = ExtrasReader.getRequiredLongExtra(intent, "flightScheduleId")
        needCheckFlightSchedule = ExtrasReader.getBooleanExtraOrDefault(intent, "needCheckFlightSchedule", false)
        flightOrderId = intent.getStringOrNull("flightOrderId")

        // A present order id counts as opening from reservation info, and the same id later gates
        // the bottom-container click.
        if (flightOrderId != null) {
            logAction(ResourceIds.analytics_action_flight_detail_from_reservation_info)
        }
    }

    override fun onPreViewSetup() {
        loadData()
        setUpViewListeners()
    }

    private fun loadData() {
        lifecycleScope.launch(errorHandler) {
            val schedule = flightScheduleLogic.getFlightSchedule(flightScheduleId)
            // Stored before the view model is built, so showMoreMenu stops returning early once
            // the fetch has produced a schedule.
            flightSchedule = schedule

            viewModel = FlightScheduleItem(resources, schedule, needCheckFlightSchedule, flightOrderId)

            // 101: data binding variable id of the view model
            binding.setVariable(101, viewModel)
        }.subscribeWithLoading()
    }

    override fun createViewBinding(): ToolbarLayoutBinding2 {
        return ToolbarLayoutBinding2.inflate(layoutInflater)
    }

    private fun showMoreMenu() {
        // Until loadData has stored a schedule, whether it is still loading or the fetch threw,
        // the menu does not open.
        flightSchedule ?: return

        // The order of this list fixes the positions handled below: 0 is edit and 1 is delete.
        val menu = arrayListOf<SelectableItem>(
            SelectableItem(title = getString(ResourceIds.menu_edit)),
            SelectableItem(title = getString(ResourceIds.menu_delete))
        )

        val dialog = SelectableItemDialog.newInstance(null, items = menu)
        dialog.withCallbacks(selectedCallback = { _, position ->
                when (position) {
                    0 -> {      // 편집
                        navigator.openFlightScheduleForm(trip, flightSchedule!!)
                        logAction(ResourceIds.analytics_flight_edit)
                    }
                    1 -> {      // 삭제하기
                        // Deletion waits for the positive button; cancel leaves the screen as it
                        // is.
                        CommonAlertDialog(activity)
                            .setMessageRes(ResourceIds.flight_schedule_delete_message)
                            .setPositiveButtonCallback(ResourceIds.delete) {
                                returnFlightSchedule(null)
                                logAction(ResourceIds.analytics_flight_delete)
                            }
                            .setNegativeButtonCallback(ResourceIds.cancel)
                            .create()
                    }
                }
        })
        dialog.show(supportFragmentManager, "FlightDetail")
        logAction(ResourceIds.analytics_flight_more_menu)
    }

    // flightSchedule이 null이면 삭제로 간주
    private fun returnFlightSchedule(flightSchedule: FlightSchedule?) {
        // The caller gets tripPlanId, which is null when that extra was absent, plus the schedule,
        // and this screen finishes right after setting RESULT_OK.
        val intent = Intent()
        intent.putExtra("tripPlanId", tripPlanId)
        intent.putExtra("flightSchedule", flightSchedule)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // passes on the flight schedule returned by the called screen
            206 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // A missing extra or one that is not a FlightSchedule casts to null, which
                        // returnFlightSchedule then reports like a delete.
                        val flightSchedule = data?.getSerializableExtra("flightSchedule") as? FlightSchedule
                        returnFlightSchedule(flightSchedule)
                    }
                }
            }
            else -> {
                // DO NOTHING
            }
        }
    }

    /*****************************
     ******** Listeners **********
     *****************************/

    private fun setUpViewListeners() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        // The closeButton opens the edit/delete menu rather than closing the screen.
        binding.closeButton.setOnSingleClickListener { onMenuButtonClick(it) }
        binding.bottomContainer.setOnSingleClickListener { onGoToReservationInfoClick(it) }
    }

    private fun onMenuButtonClick(view: View) {
        showMoreMenu()
    }

    private fun onGoToReservationInfoClick(view: View) {
        // Without an order id the click does nothing and logs nothing.
        if (flightOrderId != null) {
            navigator.openOrderByPrefix(flightOrderId!!)
            logAction(ResourceIds.analytics_go_to_reservation_info)
        }
    }
}
