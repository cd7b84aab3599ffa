/*
 * Tests the day picker that a new flight schedule opens first. For the trip's three days it must
 * list three rows, and picking the second row must start the airline search with flightDate set to
 * the trip's second day. The dialog is found by its fragment tag, and findList walks its views for
 * the first RecyclerView. The row is created and bound straight from the adapter rather than
 * through layout, then clicked.
 */
package com.telretec.triple.trips

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dialog.TripScheduleFragment
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.dayFromToday
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.newTokyoTrip
import com.telretec.triple.view.FlightScheduleFormActivity
import com.telretec.triple.view.SearchAirlineActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class TripDayPickerTest {


    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    @Test
    fun theTripDayPickerListsEachDayAndThePickedSecondDayIsTheDayAfterTheStart() {
        val trip = context.newTokyoTrip("daypicker9a@example.com")  // 3 to 5 days after today
        // A new flight schedule starts by asking for the departure day of the trip.
        Robolectric.buildActivity(FlightScheduleFormActivity::class.java, Intent(context, FlightScheduleFormActivity::class.java).putExtra("trip", trip)).setup().use {
            val screen = it.get()
            var picker: TripScheduleFragment? = null
            // This polls until the fragment with this tag exists and has a view, because before
            // that there is no list to search.
            idleUntil { picker = screen.supportFragmentManager.findFragmentByTag("SelectFlightDateDialogFragment") as TripScheduleFragment?; picker?.view != null }
            @Suppress("UNCHECKED_CAST") val days = findList(picker!!.requireView())!!.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            // There are three rows, for days 3, 4 and 5 after today.
            assertEquals(3, days.itemCount)
            // The app's single-click guard ignores taps in the first 500 ms of the clock (a device has been up longer).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The row is created for position 1 with the content view as parent, bound without any
            // layout, and its item view is clicked so its listener runs directly.
            days.createViewHolder(screen.findViewById<ViewGroup>(android.R.id.content)!!, days.getItemViewType(1)).also { h -> days.bindViewHolder(h, 1) }.itemView.performClick()
            val next = shadowOf(screen).nextStartedActivity
            assertEquals(SearchAirlineActivity::class.java.name, next.component!!.className)
            // Position 1 is the second trip day: 3 days after today plus one gives
            // dayFromToday(4). The Date extra is formatted as yyyy-MM-dd in the default time zone.
            assertEquals(dayFromToday(4), SimpleDateFormat("yyyy-MM-dd").format(next.getSerializableExtra("flightDate") as Date))
        }
    }

    /**
     * This returns the view itself if it is a RecyclerView. Otherwise it returns the first match
     * found depth first among the children in order, or null for a leaf view or when nothing
     * matches.
     */
    private fun findList(v: android.view.View): RecyclerView? = v as? RecyclerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { i -> findList(g.getChildAt(i)) } }
}
