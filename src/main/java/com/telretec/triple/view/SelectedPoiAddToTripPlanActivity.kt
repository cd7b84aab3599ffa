/*
 * Adds a place to a trip for a date range the user picks. readIntentExtras supplies the trip, an
 * optional POI and/or custom POI, and the bounds of the selectable window. onCreate uses those
 * bounds, so readIntentExtras must have run before it. The picker's result becomes trip day
 * indexes through TripHelper and is sent to TripPlanLogic in a coroutine with a loading indicator.
 * The activity finishes once the picker is dismissed or a request ends.
 */
package com.telretec.triple.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsHost
import com.telretec.triple.api.model.request.CustomPoi
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Trip
import app.extras.ExtrasReader
import ui.activityresult.ActivityContracts
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import logic.TripPlanLogic
import resources.R
import app.trip.model.DateRangeOutput
import app.trip.model.ScheduleDateInput
import app.config.TripHelper
import java.util.Date
import javax.inject.Inject

class SelectedPoiAddToTripPlanActivity : SelectedPoiAddToTripPlanActivityBase(), AnalyticsHost {

    @Inject
    lateinit var activityContracts: ActivityContracts

    @Inject
    lateinit var tripPlanLogic: TripPlanLogic

    private var poi: POI? = null
    private var searchResultCustomPoi: CustomPoi? = null

    private var poiName: String? = null
    lateinit var trip: Trip
    lateinit var selectableStartDate: Date
    lateinit var selectableEndDate: Date

    /**
     * The result launcher is registered again on every creation so that a result returned after
     * recreation still reaches onPeriodSelected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Ask for a date range, then add the place to each day of it
        val scheduleLauncher = registerForActivityResult(activityContracts.scheduleContract()) {
            onPeriodSelected(it)
        }
        // The picker opens only on first creation; after recreation the pending picker result
        // arrives through the launcher registered above.
        if (savedInstanceState == null) {
            scheduleLauncher.launch(ScheduleDateInput(poiName, selectableStartDate, selectableEndDate, false))
        }
    }

    /**
     * A null period means the picker closed without a choice. If both a POI and a custom POI are
     * present, both requests start and each one calls finish.
     */
    private fun onPeriodSelected(period: DateRangeOutput?) {
        if (period != null) {
            addPoiPlanByPeriodOrNothing(poi, period.startDate, period.endDate)
            addCustomPoiPlanByPeriodOrNothing(searchResultCustomPoi, period.startDate, period.endDate)
        } else {
            finish()
        }
    }

    private fun addCustomPoiPlanByPeriodOrNothing(poi: CustomPoi?, startDate: Date, endDate: Date) {
        poi?.let {
            lifecycleScope.launch {
                // The try/catch/finally keeps coroutine cancellation separate from real failures,
                // and finish runs on success, error or cancellation alike.
                try {
                    // getDayIndexes turns startDate..endDate into the trip's day indexes, so the
                    // place is added to each day in the chosen range.
                    tripPlanLogic.addCustomPoiPlanByPeriod(trip.id,
                            TripHelper.getDayIndexes(trip, startDate, endDate), it)
                } catch (e: CancellationException) {
                    // Rethrowing keeps cancellation, for example when lifecycleScope is destroyed,
                    // from being reported through errorHandler.
                    throw e
                } catch (e: Exception) {
                    errorHandler.invoke(e)
                } finally {
                    finish()
                }
            }.subscribeWithLoading()
        }
    }

    private fun addPoiPlanByPeriodOrNothing(poi: POI?, startDate: Date, endDate: Date) {
        poi?.let {
            lifecycleScope.launch {
                try {
                    tripPlanLogic.addPoiPlanByPeriod(trip.id,
                            TripHelper.getDayIndexes(trip, startDate, endDate), it)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    errorHandler.invoke(e)
                } finally {
                    finish()
                }
            }.subscribeWithLoading()
        }
    }

    override val token: String? get() {
        return ViewConstants.defaultKey
    }

    override val code: Int get() {
        return R.string.screen_default
    }

    override fun readIntentExtras(intent: Intent) {
        // An absent name becomes an empty string, so the picker always receives a non-null title.
        poiName = ExtrasReader.getStringExtraOrNull(intent, "poiName") ?: ""
        poi = ExtrasReader.getSerializableExtraOrNull<POI>(intent, "poi")
        searchResultCustomPoi = ExtrasReader.getSerializableExtraOrNull<CustomPoi>(intent, "searchResultCustomPoi")
        // The trip and both selectable dates are required and are later read as lateinit
        // properties; poi and searchResultCustomPoi may each be absent.
        trip = ExtrasReader.getRequiredSerializableExtra<Trip>(intent, "trip")
        selectableStartDate = ExtrasReader.getRequiredSerializableExtra<Date>(intent, "selectableStartDate")
        selectableEndDate = ExtrasReader.getRequiredSerializableExtra<Date>(intent, "selectableEndDate")
    }
}
