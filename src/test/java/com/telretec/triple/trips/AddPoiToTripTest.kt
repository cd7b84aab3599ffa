/*
 * Checks that a place added to a trip over a picked range of days is planned once on each day. The
 * add-to-plan screen is opened with the trip, the place and the trip's date bounds, and at setup
 * it asks the schedule picker for a range. The test answers for the picker with a result of its
 * own. Once the screen finishes, the saved plans are read back through TripPlanLogic.
 */
package com.telretec.triple.trips

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.di2.appInstance
import app.logic.ContentLogic
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.dayFromToday
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.newTokyoTrip
import com.telretec.triple.view.SelectScheduleActivity
import com.telretec.triple.view.SelectedPoiAddToTripPlanActivity
import kotlinx.coroutines.runBlocking
import logic.TripPlanLogic
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class AddPoiToTripTest {


    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    @Test
    fun aPlaceGivenTheLastTwoDaysOfTheTripIsPlannedOnEachOfThem() {
        // The trip runs from three to five days after today, so its day 1 is dayFromToday(3).
        val trip = context.newTokyoTrip("addpoi9a@example.com")  // 3 to 5 days after today
        // The place is fetched through ContentLogic, and its source goes into the intent.
        val poi = runBlocking { context.appInstance(ContentLogic::class.java).getPoiById("p-skytree") }.source
        // Trip dates are parsed in this dotted pattern. The test's own dashed dates are converted
        // to it with replace before parsing.
        val day = SimpleDateFormat("yyyy.MM.dd")
        // As Navigator.openAddPoiToTripPlan opens it.
        val intent = Intent(context, SelectedPoiAddToTripPlanActivity::class.java).putExtra("trip", trip)
            .putExtra("selectableStartDate", day.parse(trip.localStartDate!!)).putExtra("selectableEndDate", day.parse(trip.localEndDate!!))
            .putExtra("poi", poi).putExtra("poiName", poi.primaryName)
        Robolectric.buildActivity(SelectedPoiAddToTripPlanActivity::class.java, intent).setup().use {
            val screen = it.get()
            // The screen starts the picker for a result as soon as it is set up.
            // nextStartedActivityForResult takes that request.
            val ask = shadowOf(screen).nextStartedActivityForResult
            assertEquals(SelectScheduleActivity::class.java.name, ask.intent.component!!.className)
            // The range the schedule picker returns (SelectScheduleActivity's complete button).
            val picked = Intent().putExtra("selectableStartDate", day.parse(dayFromToday(4).replace('-', '.'))).putExtra("selectableEndDate", day.parse(dayFromToday(5).replace('-', '.')))
            // Delivers the picked range as if the picker had returned it.
            shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, picked)
            idleUntil { screen.isFinishing }
        }
        // Read after the activity is closed, so everything the screen saved is in place.
        val plans = runBlocking { context.appInstance(TripPlanLogic::class.java).fetchTripDetail(trip.id) }.plans
        assertEquals(listOf(2 to "p-skytree", 3 to "p-skytree"), plans.map { p -> p.day to p.content?.source?.id })
    }
}
