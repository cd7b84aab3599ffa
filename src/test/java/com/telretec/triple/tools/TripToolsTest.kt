/*
 * Drives the trip tool screens under Robolectric against the local API server. The screen tests
 * sign a user up, seed data through TripLogic or the server's store, open a screen with
 * buildActivity(...).setup(), and poll with idleUntil until the awaited state appears before
 * asserting. The download tests act as the system download manager themselves: they read
 * Robolectric's request table by reflection, then write the file or mark the request failed, and
 * send the completion broadcast. Each expected value follows from what the local API server serves
 * for the regions, spots and bookings the tests name.
 */
package com.telretec.triple.tools

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.adapter.DiffBindingAdapter
import app.binding2.ContentDownloadBinding
import app.di2.DrawableResources
import app.di2.appInstance
import app.di2.signUpAndSignIn
import app.entity.OfflinePackEntity
import app.logic.OfflineLogic
import app.logic.ToolboxLogic
import app.logic.TripLogic
import app.offline.DownloadState
import app.offline.RegionItem
import app.toolbox.ToolWeatherUiModel
import app.toolbox.weather.ToolboxAdapter
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.GeotagType
import com.telretec.triple.api.model.request.TripRequest
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.feature.booking.BookedFlightsActivity
import com.telretec.triple.feature.booking.DividerItem
import com.telretec.triple.feature.booking.FlightItem
import com.telretec.triple.feature.booking.HeaderItem
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.view.OfflinePackageListActivity
import com.telretec.triple.view.OfflinePackageViewActivity
import com.telretec.triple.view.ToolboxActivity
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.obj
import localapi.s
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDownloadManager

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class TripToolsTest {


    /**
     * JUnit builds a new instance for each test method, so signAsForeignBuild is applied again
     * before every test.
     */
    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /**
     * Checks the weather tool of a Bangkok trip: its spots, the default pick, one daily forecast
     * per trip day, and that a new pick is stored per trip and region.
     */
    @Test
    fun theWeatherToolShowsTheDefaultSpotsDailyForecastForEachTripDayAndKeepsTheSpotPicked() {
        // The trip runs from three to five days after today, in Bangkok time.
        val trip = context.newBangkokTrip("weather1@example.com")
        // use closes the controller at the end of the block, which tears the activity down even
        // when an assertion fails.
        Robolectric.buildActivity(ToolboxActivity::class.java, Intent(context, ToolboxActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            var weather: ToolWeatherUiModel? = null
            // Each pass reads the toolbox adapter afresh and keeps the weather row it finds.
            // Polling ends only once that row's hourlyWeathers holds a value, because the row may
            // exist before its forecast arrives.
            idleUntil { weather = it.get().listAdapter(ToolboxAdapter::class.java)?.getItems()?.filterIsInstance<ToolWeatherUiModel>()?.firstOrNull(); weather?.hourlyWeathers?.value != null }
            val tool = weather!!
            // Not the first spot of the region: its default one.
            assertEquals(listOf("ws-bangkok-suvarnabhumi", "ws-bangkok"), tool.spots.map { s -> s.spotCode })
            assertEquals("ws-bangkok", tool.selectedSpot.get()!!.spotCode)
            // No hourly forecast: the days go in the first list, the second stays empty.
            val shown = tool.hourlyWeathers.value!!
            // Each forecast instant is formatted in Bangkok time. A forecast at local midnight
            // therefore lands on its trip day and not on the previous day in UTC.
            val day = SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("Asia/Bangkok") }
            // The trip runs from day 3 to day 5, inclusive, so three dates are expected. Both
            // values go in one list, so a failure prints them together.
            assertEquals(listOf(false, listOf(3L, 4L, 5L).map(::dayFromToday)), listOf(shown.isHourly, shown.weathers.map { w -> day.format(w.getWeatherAt()) }))
            // The four flags are compared as one list, so a mismatch shows all of them at once.
            assertEquals(listOf(true, false, true, DrawableResources.sourceNameAccuWeather),
                listOf(tool.hourlyAvailable.value, tool.dailyAvailable.value, tool.hasSource.value, tool.sourceNameRes.value))

            val toolbox = context.appInstance(ToolboxLogic::class.java)
            // Waits until some spot is stored for this trip and region, so the screen's own write
            // has landed before the test picks a different spot.
            idleUntil { runBlocking { toolbox.getLastWeatherSpotCode(trip.id, "r-bangkok") } != null }
            // The first spot is the airport one, as the spot list assertion above shows.
            tool.selectSpot(tool.spots.first())
            idleUntil { runBlocking { toolbox.getLastWeatherSpotCode(trip.id, "r-bangkok") } == "ws-bangkok-suvarnabhumi" }
            assertEquals("ws-bangkok-suvarnabhumi", runBlocking { toolbox.getLastWeatherSpotCode(trip.id, "r-bangkok") })
        }
    }

    /**
     * Checks that only completed bookings on the trip's days are listed, grouped under a header
     * per day, and that checking one returns a flight plan for its trip day.
     */
    @Test
    fun bookedFlightsOfTheTripsDaysAreListedByDayAndTheCheckedOneBecomesAFlightPlan() {
        // Bookings list only flights still ahead, so this trip lies ahead whenever the test runs.
        val day = { n: Long -> LocalDate.now().plusDays(n).toString() }
        val trip = runBlocking {
            context.signUpAndSignIn("booked7e@example.com")
            context.appInstance(TripLogic::class.java).add(TripRequest(day(10), day(12), "Asia/Tokyo", listOf(NamedGeotag("r-tokyo", GeotagType.REGION))))
        }
        // Bookings are made on the booking site, not in the app: as it would hold them for this user.
        val uid = LocalApiServer.store.all("users").single { u -> u.s("email") == "booked7e@example.com" }.s("uid")
        // Writes one booking into the server's store. orderNumber is "A" plus the id and
        // flightName is "KE70" plus the id, so 9703 becomes A9703 and KE709703. Departure and
        // arrival fall on the same day, at 09:00 and 11:20.
        fun book(id: String, domestic: Boolean, from: Long, to: Long, at: String, status: String = "COMPLETE") = LocalApiServer.store.put("airBookings", id,
            obj("id" to id, "uid" to uid, "domestic" to domestic, "orderNumber" to "A$id", "status" to status, "departureAirportId" to from, "arrivalAirportId" to to,
                "airlineId" to 1L, "flightName" to "KE70$id", "departureAt" to "${at}T09:00", "arrivalAt" to "${at}T11:20"))
        book("9701", false, 1, 3, day(10))
        // Day 11's only booking is cancelled, so day 11 is expected to get no header.
        book("9702", false, 1, 4, day(11), status = "CANCEL")
        book("9703", true, 2, 7, day(12))
        book("9704", true, 2, 7, day(15))  // after the trip
        val intent = Intent(context, BookedFlightsActivity::class.java).putExtra("tripId", trip.id)
            .putExtra("scheduleStartDate", trip.localStartDate).putExtra("scheduleEndDate", trip.localEndDate)
        Robolectric.buildActivity(BookedFlightsActivity::class.java, intent).setup().use {
            val screen = it.get()
            var list: DiffBindingAdapter<*>? = null
            // Any adapter row at all ends the wait. The whole list is compared right after.
            idleUntil { list = screen.listAdapter(DiffBindingAdapter::class.java); (list?.itemCount ?: 0) > 0 }
            // Each row becomes a string: a header gives its date, a flight gives its order number,
            // and a divider gives "-".
            val rows = list!!.currentList.map { r -> when (r) { is HeaderItem -> r.date; is FlightItem -> r.flight.orderNumber; is DividerItem -> "-"; else -> r.toString() } }
            // Each kept day contributes a header (its date with dots), its flight, and a divider.
            // Day 11 drops out because its booking is cancelled, and day 15 drops out because it
            // lies after the trip.
            assertEquals(listOf(day(10).replace('-', '.'), "A9701", "-", day(12).replace('-', '.'), "A9703", "-"), rows)

            // The only domestic booking left in the list is 9703.
            val domestic = list!!.currentList.filterIsInstance<FlightItem>().single { f -> f.flight.isDomestic }
            // The flight is checked through the screen's callback, not by tapping its row.
            screen.onFlightChecked(domestic)
            // The button takes one tap per 500 ms of uptime (SingleClick), and this device has only just started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            screen.binding.titleView.performClick()
            idleUntil { screen.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            // Exactly one plan id is expected back in the result intent.
            val planIds = shadowOf(screen).resultIntent.getSerializableExtra("planIds") as List<*>
            val plan = LocalApiServer.store.get("plans", planIds.single().toString())!!
            // Trip day 1 is day(10), so the flight on day(12) is trip day 3.
            assertEquals(listOf("flight", "3", "KE709703"), listOf(plan.s("type"), plan.s("day"), LocalApiServer.store.get("flights", plan.s("flightScheduleId"))!!.s("flightName")))
        }
    }

    /**
     * Checks the offline region list by category, starting a Tokyo download from its row,
     * completing it by hand, and opening the stored package.
     */
    @Test
    fun theOfflineListShowsRegionsWithAPackageByCategoryAndAPackageDownloadedFromItOpensOffline() {
        context.signUpAndSignIn("offline7e@example.com")
        Robolectric.buildActivity(OfflinePackageListActivity::class.java, Intent(context, OfflinePackageListActivity::class.java)).setup().use {
            val screen = it.get()
            var list: DiffBindingAdapter<*>? = null
            // rows() maps each list row to a short string: "#" for a section header, the name in
            // brackets for a category, and the region id for a region. list must already be set
            // when it is called.
            fun rows() = list!!.currentList.map { r -> when (r) { is RegionItem.Header -> "#"; is RegionItem.CategorizedRegion -> "[${r.name}]"; is RegionItem.RegionModel -> r.regionId; else -> "?" } }
            idleUntil { list = screen.listAdapter(DiffBindingAdapter::class.java); (list?.itemCount ?: 0) > 0 }
            // Only the first category is open; Jeju has no package.
            assertEquals(listOf("#", "[일본]", "r-tokyo", "r-osaka", "[동남아시아]", "[국내]"), rows())

            // indexOfFirst yields -1 when no Tokyo row exists, and the later holder lookup then
            // never succeeds.
            val tokyo = list!!.currentList.indexOfFirst { r -> r is RegionItem.RegionModel && r.regionId == "r-tokyo" }
            val recycler = findRecycler(screen.window.decorView)!!
            // View holders exist only for laid-out positions, so the row is scrolled into view and
            // its holder awaited before it is used.
            recycler.scrollToPosition(tokyo)
            idleUntil { recycler.findViewHolderForAdapterPosition(tokyo) != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))  // one tap per 500 ms of uptime, as above
            // The right button of Tokyo's row starts the download, as the assertions that follow
            // check.
            DataBindingUtil.getBinding<ContentDownloadBinding>(recycler.findViewHolderForAdapterPosition(tokyo)!!.itemView)!!.rightButton.performClick()
            val offline = context.appInstance(OfflineLogic::class.java)
            // The wait ends once a new section holding Tokyo heads the list.
            idleUntil { rows().first() == "#" && rows().getOrNull(1) == "r-tokyo" }
            // The started download is listed first, in its own section, and the region shows it everywhere.
            assertEquals(listOf("#", "r-tokyo", "#", "[일본]", "r-tokyo", "r-osaka", "[동남아시아]", "[국내]"), rows())
            // Both Tokyo rows, in the new section and under its category, must show DOWNLOADING.
            assertEquals(listOf(DownloadState.DOWNLOADING, DownloadState.DOWNLOADING),
                list!!.currentList.filterIsInstance<RegionItem.RegionModel>().filter { r -> r.regionId == "r-tokyo" }.map { r -> r.downloadState.get() })
            val stored = runBlocking { offline.findEntity("r-tokyo") }!!
            // The stored URL points at version v3 of the package on the local API server.
            assertEquals("http://127.0.0.1:${LocalApiServer.PORT}/static/offline/r-tokyo/v3/r-tokyo.zip", stored.url)

            // As the system's download manager does: the package fetched into the requested file, then announced.
            // (Robolectric's download table is static; its id counter is not reset between tests.)
            val id = downloadRequests().keys.single() as Long
            // The request's shadow holds the source uri and the destination file that the app
            // asked for.
            val request = shadowOf(shadowOf(context.getSystemService(DownloadManager::class.java)).getRequest(id))
            // Fetches the package from the local server into the requested path, creating the
            // parent folders first.
            File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(URL(request.uri.toString()).readBytes())
            context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
            // The app handles the broadcast off the test thread, so the stored status is polled
            // until it reaches COMPLETE.
            idleUntil { runBlocking { offline.findEntity("r-tokyo") }?.status == OfflinePackEntity.DownloadStatus.COMPLETE }
            assertEquals(OfflinePackEntity.DownloadStatus.COMPLETE, runBlocking { offline.findEntity("r-tokyo") }!!.status)
        }
        // The downloaded package opens offline: its unpacked index page.
        Robolectric.buildActivity(OfflinePackageViewActivity::class.java, Intent(context, OfflinePackageViewActivity::class.java).putExtra("regionId", "r-tokyo")).setup().use {
            // The WebView shadow records the last URL that was loaded, so the page can be checked
            // without rendering.
            val web = shadowOf(it.get().binding.webView)
            idleUntil { web.lastLoadedUrl != null }
            val page = File(android.net.Uri.parse(web.lastLoadedUrl).path!!)
            // The page must be index.html inside a folder named r-tokyo, where the package was
            // unpacked.
            assertEquals(listOf("r-tokyo", "index.html"), listOf(page.parentFile!!.name, page.name))
            assertEquals(true, page.readText().contains("도쿄 v3"))
        }
    }

    /**
     * Starts an Osaka download through OfflineLogic with no screen and no sign-in, fails it, and
     * expects the stored entry to be removed.
     */
    @Test
    fun aPackageWhoseDownloadFailsIsClearedInsteadOfStayingDownloading() {
        val offline = context.appInstance(OfflineLogic::class.java)
        offline.startDownload("r-osaka", "오사카", null, null, "http://127.0.0.1:${LocalApiServer.PORT}/static/offline/r-osaka/v1/r-osaka.zip", "", 1)
        // This is a live view of Robolectric's static table, so it fills as the app enqueues the
        // download.
        val requests = downloadRequests()
        val done = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Waits for the enqueued request and for a registered completion receiver, since a
        // broadcast sent before registration would reach nobody.
        idleUntil { requests.isNotEmpty() && shadowOf(context).hasReceiverForIntent(done) }
        // As the system's download manager does when the server fails: the download marked failed, then announced.
        val id = requests.keys.single() as Long
        // The failure is set on the request's shadow, where the app's status query will read it.
        shadowOf(shadowOf(context.getSystemService(DownloadManager::class.java)).getRequest(id)).status = DownloadManager.STATUS_FAILED
        context.sendBroadcast(done.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        // Polls until the entry is gone, because clearing happens only after the broadcast is
        // handled.
        idleUntil { runBlocking { offline.findEntity("r-osaka") } == null }
        assertEquals(null, runBlocking { offline.findEntity("r-osaka") })
    }

    /** Robolectric's table of enqueued downloads (static, live). */
    private fun downloadRequests() = ShadowDownloadManager::class.java.getDeclaredField("requestMap").apply { isAccessible = true }.get(null) as Map<*, *>

    /**
     * Depth-first search that returns v itself if it is a RecyclerView, otherwise the first one
     * among its children in order. It returns null when there is none.
     */
    private fun findRecycler(v: View): RecyclerView? = v as? RecyclerView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { i -> findRecycler(g.getChildAt(i)) } }
}
