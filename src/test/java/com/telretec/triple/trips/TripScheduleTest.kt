/*
 * Robolectric tests for the trip date screen, each launched through TripScheduleActivity's own
 * TripScheduleContract with a TripPlanInput of one region and start and end days. dayFromToday(n)
 * yields a date with dashes, while the Trip returned in the result intent stores dates with dots,
 * so expected values are converted with replace. One test checks that a trip starting today raises
 * no past-date warning. The other checks that days clashing with an existing trip are confirmed
 * through an alert before the trip is saved.
 */
package com.telretec.triple.trips

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.di2.signUpAndSignIn
import app.trip.model.TripPlanInput
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.R
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.GeotagType
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.dayFromToday
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.newTokyoTrip
import com.telretec.triple.view.TripScheduleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class TripScheduleTest {


    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /**
     * Start and end are both offset 0 from today, which lies on the boundary of the past-date
     * check and must not trigger its warning.
     */
    @Test
    fun aOneDayTripTodayIsSavedWithoutThePastDateWarning() {
        context.signUpAndSignIn("schedule-today@example.com")
        val osaka = listOf(NamedGeotag("r-osaka", GeotagType.REGION))
        val intent = TripScheduleActivity.TripScheduleContract().createIntent(context, TripPlanInput(osaka, dayFromToday(0), dayFromToday(0)))
        Robolectric.buildActivity(TripScheduleActivity::class.java, intent).setup().use {
            val screen = it.get()
            val pastTitle = context.getString(R.string.trip_schedule_before_today_date_title)
            // Matches only a showing dialog whose custom view holds a title equal to the past-date
            // string, so other dialogs do not count.
            fun warned() = ShadowDialog.getShownDialogs().any { d -> d.isShowing && d.findViewById<ViewGroup>(R.id.custom)?.findViewById<TextView>(android.R.id.title)?.text.toString() == pastTitle }
            // The button takes a tap only 500 ms after the last one (single-click guard).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            screen.binding.confirmButton.performClick()
            // Stopping on either outcome lets a warning end the wait at once instead of leaving
            // the poll to run on.
            idleUntil { screen.isFinishing || warned() }
            assertFalse(warned())
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            // The created trip comes back serialized in the result intent under the "trip" key.
            val trip = shadowOf(screen).resultIntent.getSerializableExtra("trip") as Trip
            // For example, a date written with dashes between its parts must come back with dots
            // in the same places, for both the start and the end date.
            assertEquals(listOf(dayFromToday(0).replace('-', '.'), dayFromToday(0).replace('-', '.')), listOf(trip.localStartDate, trip.localEndDate))
        }
    }

    /**
     * Days 4 to 6 overlap the Tokyo trip on days 4 and 5, so confirming first raises the conflict
     * alert; accepting it still saves a new trip.
     */
    @Test
    fun daysThatOverlapAnotherTripAreConfirmedFirstThenSavedAsANewTripOfTheGivenRegion() {
        context.newTokyoTrip("schedule9a@example.com")  // 3 to 5 days after today
        val osaka = listOf(NamedGeotag("r-osaka", GeotagType.REGION))
        val intent = TripScheduleActivity.TripScheduleContract().createIntent(context, TripPlanInput(osaka, dayFromToday(4), dayFromToday(6)))
        Robolectric.buildActivity(TripScheduleActivity::class.java, intent).setup().use {
            val screen = it.get()
            var n = 0
            // The counter turns idleUntil into a fixed run of 41 polls rather than a wait on a
            // condition.
            idleUntil { ++n > 40 }  // the user's other trips load for the overlap check
            screen.binding.confirmButton.performClick()
            // The app's alert inflates its own layout (message, buttons) into the dialog's custom view.
            val conflict = context.getString(R.string.trip_conflict_message)
            var alert: ViewGroup? = null
            // Searches the custom views of all shown dialogs for the one whose message is the
            // conflict text; the poll ends when it is found.
            idleUntil { alert = ShadowDialog.getShownDialogs().mapNotNull { d -> d.findViewById<ViewGroup>(R.id.custom) }
                .firstOrNull { v -> v.findViewById<TextView>(android.R.id.message)?.text.toString() == conflict }; alert != null }
            // button1 is the positive button id, so this click accepts the overlap and lets the
            // save go on.
            alert!!.findViewById<Button>(android.R.id.button1)!!.performClick()
            idleUntil { screen.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            val trip = shadowOf(screen).resultIntent.getSerializableExtra("trip") as Trip
            // single() fails unless the saved trip has exactly one geotag, which must be the
            // requested region with the requested days.
            assertEquals(listOf("r-osaka", dayFromToday(4).replace('-', '.'), dayFromToday(6).replace('-', '.')), listOf(trip.geotags.single().id, trip.localStartDate, trip.localEndDate))
        }
    }
}
