/*
 * Drives the flight screens under Robolectric against the local API: the airport search, the
 * airline and flight-number lookup, the flight chooser dialog, the schedule detail and the flight
 * form. Each test signs in or creates a trip under its own address and builds the activity with
 * setup(). It then waits on the main looper until the screen's asynchronous work shows, acts
 * through views, listeners or view models, and checks the result intent, a started intent or the
 * stored record. submitForNextWeek ends by submitting a number and hands the live screen to its
 * callback, while flightForm hands over the screen together with the trip day sheet.
 */
package com.telretec.triple.tools

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.adapter.BaseBindingAdapter
import app.di2.signUpAndSignIn
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.response.Airline
import com.telretec.triple.api.model.response.Airport
import com.telretec.triple.api.model.response.FlightSearch
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.view.FlightScheduleDetailActivity
import com.telretec.triple.view.SearchAirlineActivity
import app.flight.FlightScheduleItem
import app.logic.FlightScheduleLogic
import app.res.ResourceIds
import app.di2.appInstance
import app.di2.ViewIds
import kotlinx.coroutines.runBlocking
import com.telretec.triple.view.SearchAirportActivity
import com.telretec.triple.view.FlightScheduleFormActivity
import com.telretec.triple.feature.booking.BookedFlightsActivity
import com.telretec.triple.R
import app.flight.FlightDetailViewModel
import localapi.LocalApiServer
import localapi.s
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import resources.Strings
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class FlightsTest {


    /**
     * JUnit builds a new instance for each test, so signAsForeignBuild is applied to the
     * application context again before every test body runs.
     */
    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /** Types [text] and lets the screen's 400 ms typing pause pass. */
    private fun type(screen: SearchAirportActivity, text: String) {
        // Runs pending main-looper work first, so the text change lands on a settled screen.
        shadowOf(Looper.getMainLooper()).idle()
        screen.binding.searchInput.setText(text)
        // Ten rounds advance the looper clock by 100 ms each, 1 s in all, well past the 400 ms
        // pause; the 20 ms real sleeps give threads outside the paused looper wall-clock time
        // between rounds.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
    }

    @Test
    fun anAirportSearchAfterTypingPausesListsMatchesAndReturnsThePickedOne() {
        context.signUpAndSignIn("airport1@example.com")
        // setup() takes the activity through create, start and resume; use closes the controller
        // when the block ends.
        Robolectric.buildActivity(SearchAirportActivity::class.java, Intent(context, SearchAirportActivity::class.java)).setup().use {
            val screen = it.get()
            type(screen, "tokyo")
            val adapter = screen.binding.resultRecycler.adapter as BaseBindingAdapter<*>
            // Results arrive asynchronously, so the first row is waited for before the list is
            // read.
            idleUntil { adapter.itemCount > 0 }
            // Items are read through the adapter rather than from row views, so no layout pass is
            // needed; any item that is not an Airport fails the cast.
            val found = (0 until adapter.itemCount).map { i -> adapter.getItem(i) as Airport }
            // Order matters: the assertion fails if HND is listed before NRT.
            assertEquals(listOf("NRT", "HND"), found.map { a -> a.iata })

            // Picks the second row, HND, rather than the first, so the result proves that the
            // clicked airport is returned and not just the top one.
            screen.onItemClick(found[1])
            assertTrue(screen.isFinishing)
            // Reads the result through the contract's own parseResult, the path a caller takes, so
            // the extras are checked in the form that contract reads them.
            val result = SearchAirportActivity.AirportPickContract().parseResult(shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            assertEquals("HND", result.airport?.iata)
        }
    }

    @Test
    fun anAirlinePickedForAPastDayReturnsItsTitleAndTheZeroPaddedNumberWithoutALookup() {
        context.signUpAndSignIn("airline1@example.com")
        // 7 × 86,400,000 ms is seven days before now, which makes this a past flight date.
        val lastWeek = java.util.Date(System.currentTimeMillis() - 7 * 86_400_000L)
        Robolectric.buildActivity(SearchAirlineActivity::class.java, Intent(context, SearchAirlineActivity::class.java).putExtra("flightDate", lastWeek)).setup().use {
            val screen = it.get()
            // The airline query goes into destinationField; the flight number later goes into
            // originField.
            screen.binding.destinationField.setText("asiana")
            val results = screen.binding.cityList.adapter as BaseBindingAdapter<*>
            idleUntil { results.itemCount > 0 }
            assertEquals(listOf("OZ"), (0 until results.itemCount).map { i -> (results.getItem(i) as Airline).iata })

            // Calls the list's click listener directly with the Airline item, as a row tap would.
            screen.searchResultListener.onItemClick(results.getItem(0) as Airline)
            screen.binding.originField.setText("7")
            // The submit action is triggered only after viewModel.visible turns true for the typed
            // number.
            idleUntil { screen.viewModel.visible.get() }
            // The !! throws if no listener has been set; originField is passed as the clicked
            // View.
            screen.viewModel.secondaryClickListener!!.onClick(screen.binding.originField)
            assertTrue(screen.isFinishing)
            // The typed 7 comes back zero-padded to three digits, 007, after the airline's title
            // with its code in parentheses.
            assertEquals("아시아나항공(OZ)007", shadowOf(screen).resultIntent.getStringExtra("flightSearchStr"))
            assertEquals("OZ", shadowOf(screen).resultIntent.getStringExtra("airlineIata"))
        }
    }

    /** Opens the airline search for a day next week, picks the airline [query] finds and submits [number]. */
    private fun submitForNextWeek(email: String, query: String, number: String, then: (SearchAirlineActivity) -> Unit) {
        context.signUpAndSignIn(email)
        // Seven days ahead gives a future date, unlike the past-day test above.
        val nextWeek = java.util.Date(System.currentTimeMillis() + 7 * 86_400_000L)
        Robolectric.buildActivity(SearchAirlineActivity::class.java, Intent(context, SearchAirlineActivity::class.java).putExtra("flightDate", nextWeek)).setup().use {
            val screen = it.get()
            screen.binding.destinationField.setText(query)
            val results = screen.binding.cityList.adapter as BaseBindingAdapter<*>
            idleUntil { results.itemCount > 0 }
            // Takes the first result, so each query must list the intended airline first.
            screen.searchResultListener.onItemClick(results.getItem(0) as Airline)
            screen.binding.originField.setText(number)
            idleUntil { screen.viewModel.visible.get() }
            screen.viewModel.secondaryClickListener!!.onClick(screen.binding.originField)
            // then runs inside use while the activity is still alive, so the callback can wait on
            // dialogs and read the result intent.
            then(screen)
        }
    }

    /**
     * Number 1302 has two flights on that day, so a chooser dialog is shown instead of the screen
     * finishing at once.
     */
    @Test
    fun aNumberWithSeveralFlightsOnAFutureDayOpensTheChooserAndReturnsThePickedOne() = submitForNextWeek("airline2@example.com", "jeju air", "1302") { screen ->
        val rows = { screen.supportFragmentManager.findFragmentByTag("SelectFlightScheduleDialogFragment")?.view?.findViewById<RecyclerView>(ViewIds.recyclerView) }
        // The rows lambda looks the dialog up afresh on each call and yields null until its view
        // exists; two laid-out children mean both flights are shown.
        idleUntil { (rows()?.childCount ?: 0) == 2 }
        // Selects the second flight; the action button found next to the list then confirms the
        // choice.
        rows()!!.getChildAt(1).performClick()
        (rows()!!.parent as View).findViewById<View>(ViewIds.actionButton).performClick()
        assertTrue(screen.isFinishing)
        // The chosen flight comes back as a Serializable FlightSearch under "flightSearch",
        // identified by its CJU to KIX route.
        val picked = shadowOf(screen).resultIntent.getSerializableExtra("flightSearch") as FlightSearch
        assertEquals(listOf("1302", "CJU", "KIX"), listOf(picked.flightNumber, picked.departure?.iata, picked.arrival?.iata))
    }

    /** The server answers a number that doesn't fly that day with 404, which must read as "not found", not as an error. */
    @Test
    fun aNumberWithNoFlightOnAFutureDayToastsAndReturnsTheTypedFlight() = submitForNextWeek("airline3@example.com", "korean", "8") { screen ->
        idleUntil { screen.isFinishing }
        // The expected text is read from the flightNotFoundToast resource, so the check follows
        // that resource's wording.
        assertEquals(context.getString(Strings.flightNotFoundToast), ShadowToast.getTextOfLatestToast())
        // With nothing to choose from, the typed 8 is returned padded to 008 after the airline's
        // title.
        assertEquals("대한항공(KE)008", shadowOf(screen).resultIntent.getStringExtra("flightSearchStr"))
    }

    @Test
    fun aFlightAddedToADayShowsItsRouteAndFlyingTime() {
        val trip = context.newTokyoTrip("flight1@example.com")
        val plans = runBlocking {
            // Saves a KE703 flight directly through FlightScheduleLogic, 09:00 to 11:20 on the
            // date three days from today; airport ids 1 and 3 are the ids the form test pairs with
            // ICN and NRT.
            context.appInstance(FlightScheduleLogic::class.java).createFlightSchedule(trip.id, 1, null, "KE703", 1L, 1L, 3L, "${dayFromToday(3)}T09:00", "${dayFromToday(3)}T11:20")
        }
        // single() throws unless exactly one plan comes back, and the !! requires that plan to
        // carry a flight schedule.
        val schedule = plans.single().flightSchedule!!
        val intent = Intent(context, FlightScheduleDetailActivity::class.java).putExtra("trip", trip).putExtra("flightScheduleId", schedule.flightScheduleId)
        Robolectric.buildActivity(FlightScheduleDetailActivity::class.java, intent).setup().use {
            val screen = it.get()
            // Reads the screen's private viewModel field by reflection; it holds the loaded
            // FlightScheduleItem.
            val shown = FlightScheduleDetailActivity::class.java.getDeclaredField("viewModel").apply { isAccessible = true }
            // runCatching turns a throwing read into null, so the wait keeps going until the field
            // has a value.
            idleUntil { runCatching { shown.get(screen) }.getOrNull() != null }
            val flight = shown.get(screen) as FlightScheduleItem
            assertEquals("KE703", flight.flightName)
            assertEquals(listOf("인천국제공항(ICN)", "나리타국제공항(NRT)"), listOf(flight.departure.airportName, flight.arrival.airportName))
            // 11:20 minus 09:00 is 2 h 20 min, so the expected text formats durationHoursMinutes
            // with 2 and 20.
            assertEquals(context.getString(ResourceIds.durationHoursMinutes, 2L, 20L), flight.durationText)
        }
    }
    /** Opens the flight form for [trip] (create mode) and waits for the trip day sheet it opens first. */
    private fun flightForm(trip: com.telretec.triple.api.model.response.Trip, then: (FlightScheduleFormActivity, androidx.fragment.app.Fragment) -> Unit) {
        Robolectric.buildActivity(FlightScheduleFormActivity::class.java, Intent(context, FlightScheduleFormActivity::class.java).putExtra("trip", trip)).setup().use {
            // Declared outside the wait so that the lambda can store the sheet it finds and pass
            // it to then afterwards.
            var sheet: androidx.fragment.app.Fragment? = null
            // The sheet counts as ready only once it is resumed, not merely added under its tag.
            idleUntil { sheet = it.get().supportFragmentManager.findFragmentByTag("SelectFlightDateDialogFragment"); sheet?.isResumed == true }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a device's clock is past the buttons' 500 ms double-tap guard
            // sheet is non-null here because the wait only ends after it was found resumed; then
            // runs before the controller closes.
            then(it.get(), sheet!!)
        }
    }

    @Test
    fun theFlightFormsTripDaySheetOpensTheBookedFlights() = flightForm(context.newTokyoTrip("flight2@example.com")) { screen, sheet ->
        sheet.requireView().findViewById<View>(R.id.addReservedFlightButton).performClick()
        // The shadow records the intent the button fired instead of launching the screen, and
        // nextStartedActivity returns it.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(BookedFlightsActivity::class.java.name, opened.component?.className)
    }

    @Test
    fun theFlightFormsSaveButtonSavesTheFilledFlightWithItsAirportsAndTimes() {
        val trip = context.newTokyoTrip("flight3@example.com")
        flightForm(trip) { screen, sheet ->
            val days = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // Measuring with 0 specs (unspecified, size 0) and laying out at 1080×1920 makes the
            // list create its row views, so getChildAt(0) returns a row.
            days.measure(0, 0); days.layout(0, 0, 1080, 1920)
            days.getChildAt(0).performClick()  // day 1, 3 days after today
            // viewModel is a by-lazy property, so its backing field viewModel$delegate holds the
            // Lazy, and value returns the instance the screen itself uses.
            val form = (FlightScheduleFormActivity::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(screen) as Lazy<*>).value as FlightDetailViewModel
            // The day tap fills departureDate asynchronously, so the flight fields are set only
            // after it.
            idleUntil { form.departureDate.get() != null }
            // As the airline search and the airport pickers fill it in.
            form.airlineId = 1L; form.iata = "KE"; form.flightNumber = "703"; form.airlineTitle.set("대한항공(KE)703")
            // Airport 1 is ICN and 3 is NRT; these ids are what the saved record must carry.
            form.departureAirport.set(Airport(1L, iata = "ICN")); form.arrivalAirport.set(Airport(3L, iata = "NRT"))
            form.departureTime.set("09:00"); form.arrivalTime.set("11:20")
            idleUntil { screen.binding.submitButton.isEnabled }
            // Moves the clock another second so the submit tap falls outside the double-tap guard.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            screen.binding.submitButton.performClick()
            idleUntil { screen.isFinishing }
            // Searches the local API server's store for flights of this trip; single() fails if
            // the save wrote none or more than one.
            val saved = LocalApiServer.store.find("flights") { f -> f.s("tripId") == trip.id }.single()
            // The store keeps the ids as strings, and the departure joins the chosen day's date,
            // three days from today, with 09:00.
            assertEquals(listOf("1", "3", "${dayFromToday(3)}T09:00"), listOf(saved.s("departureAirportId"), saved.s("arrivalAirportId"), saved.s("departureDateTime")))
        }
    }
}
