package com.telretec.triple.search

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.DestinationId
import app.di2.appInstance
import app.logic.DestinationLogic
import app.spot.ListItem
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.feature.searchpoi.list.SearchPoiListActivity
import com.telretec.triple.feature.searchpoi.map.SearchPoiMapActivity
import com.telretec.triple.map.RecordingMapRenderer
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.dragUpToAndTap
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.newTokyoTrip
import com.telretec.triple.tools.semanticsNodes
import com.telretec.triple.tools.tap
import com.telretec.triple.view.MileageActivity
import com.telretec.triple.view.TalveVexActivity
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.s
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The place search of a trip, as the expense form (list) and the trip plan (map) open it through the Navigator. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class SearchPoiTest {

    @get:Rule val newProcess = NewProcess()

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply {
        signAsForeignBuild()
        LocalApiServer.start()
    }

    /** The search screen the Navigator starts for result 118 from a plain host screen. */
    private fun opened(open: (app.helper.Navigator) -> Unit): Intent {
        val host = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        open(host.navigator)
        return shadowOf(host).nextStartedActivityForResult.also { assertEquals(118, it.requestCode) }.intent
    }

    private fun Activity.shows(text: String) = semanticsNodes().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    @Test
    fun typingInTheListSearchListsTheTripsMatchingPlaces() {
        val trip = context.newTokyoTrip("poi-list@example.com")
        val destination = runBlocking { context.appInstance(DestinationLogic::class.java).getDestinationForTripAndDestination(trip.id, null) }
        val intent = opened { it.openPoiSearchList(trip.id, destination, 1) }
        Robolectric.buildActivity(SearchPoiListActivity::class.java, intent).setup().use { controller ->
            val screen = controller.get()
            idleUntil { screen.semanticsNodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } }
            // Typed as the search bar's text field takes it; the search runs after 400 ms without typing.
            screen.semanticsNodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString("라멘"))
            idleUntil { screen.shows("이치란 신주쿠") }
            assertTrue(screen.shows("이치란 신주쿠"))
            assertFalse(screen.shows("신주쿠 교엔"))
            // Its select button hands the place back to the screen that asked (the expense form reads "searchPoi").
            screen.tap(screen.semanticsNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Select" } == true })
            idleUntil { screen.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            assertEquals("p-ichiran", shadowOf(screen).resultIntent.getParcelableExtra<ListItem.PoiItem>("searchPoi")?.poiId)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMapSearchRecommendsTheDaysPlacesAndAQueryFillsTheSheetsResultList() {
        val trip = context.newTokyoTrip("poi-map@example.com")
        val intent = opened { it.openPoiSearchMap(trip.id, DestinationId(null, "r-tokyo"), 1) }
        RecordingMapRenderer().use { renderer -> Robolectric.buildActivity(SearchPoiMapActivity::class.java, intent).setup().use { controller ->
            val screen = controller.get()
            // What Google Maps does once its renderer has the map: hand it to the callback the screen registered with getMapAsync.
            (screen as OnMapReadyCallback).onMapReady(renderer.map)
            // The sheet opens on its recommend tab: the day's recommendations for the trip's region.
            val presets = { (screen.binding.presetPoiRecyclerView.adapter as ListAdapter<*, *>).currentList.map { (it as? ListItem.PoiItem)?.name } }
            idleUntil { presets().isNotEmpty() }
            assertEquals(listOf("도쿄 스카이트리", "센소지", "신주쿠 교엔", "이치란 신주쿠", "신주쿠 그랜드 호텔"), presets())
            val input = screen.binding.editText
            input.setText("라멘")
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // The sheet's result list, and the found place's marker on the map.
            val results = { (screen.binding.searchResultRecyclerView.adapter as ListAdapter<*, *>).currentList.map { (it as? ListItem.PoiItem)?.name } }
            idleUntil { results().isNotEmpty() && renderer.markers.any { it.position == LatLng(35.6909, 139.7021) } }
            assertEquals(listOf("이치란 신주쿠"), results())
            assertTrue(renderer.markers.any { it.position == LatLng(35.6909, 139.7021) })
            // Back first closes the result list (a history search may open it again), and then leaves the screen: the
            // phone's back, then Back touched where it is drawn.
            screen.onBackPressedDispatcher.onBackPressed()
            repeat(3) { if (!screen.isFinishing) screen.dragUpToAndTap { screen.binding.backButton } }
            idleUntil { screen.isFinishing }
            assertTrue(screen.isFinishing)
        } }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen laid out as drawn (texts at their drawn size)
    fun twoPlacesSelectedOnThePlanScreensMapSearchAreAddedToTheDayWithAddSelectedPlaces() {
        val trip = context.newTokyoTrip("poi-map-add@example.com")
        Robolectric.buildActivity(TalveVexActivity::class.java, Intent(context, TalveVexActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            val plan = it.get()
            idleUntil { plan.plansAdapter.getItems().isNotEmpty() }
            plan.onMapOpen()
            val search = shadowOf(plan).nextStartedActivityForResult
            RecordingMapRenderer().use { renderer -> Robolectric.buildActivity(SearchPoiMapActivity::class.java, search.intent).setup().use { controller ->
                val screen = controller.get()
                (screen as OnMapReadyCallback).onMapReady(renderer.map)
                // Select (a row's first text) touched where it is drawn, clear of the footer over the sheet's bottom (the chosen places
                // and the button), each list dragged up from under it: on the third recommendation, then on the second place a search finds.
                val select = { list: RecyclerView, row: Int -> list.findViewHolderForAdapterPosition(row)?.itemView?.descendants()?.firstOrNull { v -> v is TextView } }
                val (presets, results) = screen.binding.presetPoiRecyclerView to screen.binding.searchResultRecyclerView
                idleUntil { select(presets, 0) != null }
                screen.dragUpToAndTap(presets, screen.binding.footerLayout) { select(presets, 2) }
                screen.dragUpToAndTap { screen.binding.editText } // the search box, touched: the sheet's search state
                screen.binding.editText.setText("신주쿠")
                screen.binding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
                idleUntil { results.isShown && ((results.adapter as ListAdapter<*, *>).currentList.getOrNull(1) as? ListItem.PoiItem)?.name == "이치란 신주쿠" }
                screen.dragUpToAndTap(results, screen.binding.footerLayout) { select(results, 1) }
                // "Add selected places" hands both to the plan screen, which adds them to its day.
                screen.dragUpToAndTap { screen.binding.submitButton }
                idleUntil { screen.isFinishing }
                shadowOf(plan).receiveResult(search.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            } }
            val stored = { LocalApiServer.store.find("plans") { p -> p.s("tripId") == trip.id }.map { p -> p.s("contentId") }.toSet() }
            idleUntil { stored().size == 2 }
            assertEquals(setOf("p-gyoen", "p-ichiran"), stored())
        }
    }
}
