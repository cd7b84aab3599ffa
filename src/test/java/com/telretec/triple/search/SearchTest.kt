/*
 * Robolectric tests of the search form and the results screen it opens, run against a
 * LocalApiServer that is started when each test's context is set up. A query typed into the form
 * and submitted with the keyboard's search action makes the form start the results screen. The
 * tests read that recorded intent and build the results activity from it by hand. On the results
 * screen they wait for both the chosen tab and its rows, then tap a row and check which detail
 * screen and id it would open. One test opens the form twice with the same trip intent, to check
 * that the first search was stored and then listed as a recent search. The last one checks that
 * closing the results asks for no close animation. Each row tap is preceded by advancing the main
 * looper a second, because rows and the back button ignore taps that come too soon.
 */
package com.telretec.triple.search

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.binding2.SearchToolbarBinding2
import app.di2.appInstance
import app.persistence.TripGeotagRepository
import com.google.android.material.tabs.TabLayout
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.R
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.newTokyoTrip
import com.telretec.triple.view.ArticleDetailActivity
import com.telretec.triple.view.RegularActivity
import com.telretec.triple.view.RestaurantDetailActivity
import com.telretec.triple.view.SearchActivity
import com.telretec.triple.view.SearchResultActivity
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class SearchTest {

    // The trip test signs a user in (library statics that a new process of the app would not have).
    @get:Rule val newProcess = NewProcess()

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply {
        signAsForeignBuild()
        LocalApiServer.start()
    }


    /**
     * Texts of every TextView under the view, depth first in child order, so the last entry is the
     * text of the last TextView in the tree; views that are neither text views nor groups add
     * nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aQueryOpensItsResultsOnTheTabWithHitsAndATappedRowOpensThatPlace() {
        val form = Robolectric.buildActivity(SearchActivity::class.java, Intent(context, SearchActivity::class.java).putExtra("regionId", "r-tokyo")).setup()
        val input = form.get().findViewById<TextView>(R.id.query_edit)!!
        input.text = "라멘"
        // IME_ACTION_SEARCH makes the field act as if the keyboard's search key were pressed.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it
        // with nextStartedActivity.
        idleUntil { shadowOf(form.get()).peekNextStartedActivity() != null }
        val opened = shadowOf(form.get()).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, opened.component?.className)

        Robolectric.buildActivity(SearchResultActivity::class.java, opened).setup().use { result ->
            val pager = result.get().findViewById<ViewPager>(R.id.viewPager)!!
            // Looked up again on each call, since the page fragments and their views appear only
            // after the pager creates them; view pager fragments are tagged with their position at
            // the end, so ":2" is the third page, and the value stays null until that page has a
            // view.
            val restaurants = { result.get().supportFragmentManager.fragments.firstOrNull { it.tag?.endsWith(":2") == true }?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
            // The tab is picked once the counts' request answers, apart from the tab's own rows: waits for both.
            idleUntil { pager.currentItem == 2 && restaurants()?.let { texts(it).contains("이치란 신주쿠") } == true }
            // Only the restaurant tab has hits, so it is the one shown.
            assertEquals(2, pager.currentItem)
            // The place's name is the last text in the list's tree.
            assertEquals("이치란 신주쿠", texts(restaurants()!!).last())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the row ignores a touch in the device's first half second
            // The first child of the list is the first row shown.
            restaurants()!!.getChildAt(0).performClick()
            val detail = shadowOf(result.get()).nextStartedActivity
            assertEquals(RestaurantDetailActivity::class.java.name, detail.component?.className)
            // The detail intent must name the place that the search found.
            assertEquals("p-ichiran", detail.getStringExtra("restaurantId"))
        }
    }

    @Test
    fun anArticleHitShowsItsTitleAndATappedRowOpensTheArticle() {
        val form = Robolectric.buildActivity(SearchActivity::class.java, Intent(context, SearchActivity::class.java).putExtra("regionId", "r-tokyo")).setup()
        form.get().findViewById<TextView>(R.id.query_edit)!!.apply { text = "3박" }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { shadowOf(form.get()).peekNextStartedActivity() != null }
        Robolectric.buildActivity(SearchResultActivity::class.java, shadowOf(form.get()).nextStartedActivity).setup().use { result ->
            val articles = { result.get().supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recyclerView) }.firstOrNull { texts(it).contains("처음 가는 도쿄 3박 4일") } }
            idleUntil { articles() != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the row's double-tap guard (setOnSingleClickListener)
            articles()!!.getChildAt(0).performClick()
            val detail = shadowOf(result.get()).nextStartedActivity
            // Class name and article id are compared as one pair, so a mismatch in either fails
            // the assertion.
            assertEquals(ArticleDetailActivity::class.java.name to "a-tokyo-first", detail.component?.className to detail.getStringExtra("articleId"))
        }
    }

    @Test
    fun typingShowsSuggestionsAndASearchIsKeptAsTheTripsRecentSearch() {
        val trip = context.newTokyoTrip("search-history@example.com")
        // The same intent, carrying both the trip and the region, opens the form twice, so the
        // second form reads the history the first one stored.
        val intent = Intent(context, SearchActivity::class.java).putExtra("tripId", trip.id).putExtra("regionId", "r-tokyo")
        Robolectric.buildActivity(SearchActivity::class.java, intent).setup().use { form ->
            @Suppress("UNCHECKED_CAST") val binding = (form.get() as RegularActivity<SearchToolbarBinding2>).binding
            // Typing before the suggestion list has its adapter would leave nothing to show the
            // suggestions in.
            idleUntil { binding.completeList.adapter != null }
            binding.queryEdit.setText("신주쿠")
            idleUntil { texts(binding.completeList).containsAll(listOf("신주쿠 교엔", "이치란 신주쿠")) }
            binding.queryEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            idleUntil { shadowOf(form.get()).peekNextStartedActivity() != null }
            // The form keeps the search while it stays under the result screen; closing it earlier would cancel the keeping.
            idleUntil { runBlocking { context.appInstance(TripGeotagRepository::class.java).findByTripAndGeotag(trip.id, "r-tokyo") }.isNotEmpty() }
        }
        // A fresh form for the same trip and region must list the stored search on opening.
        Robolectric.buildActivity(SearchActivity::class.java, intent).setup().use { form ->
            @Suppress("UNCHECKED_CAST") val binding = (form.get() as RegularActivity<SearchToolbarBinding2>).binding
            // The list starts with the history heading and then the most recent query.
            val recent = listOf(form.get().getString(R.string.search_history_title), "신주쿠")
            idleUntil { texts(binding.resultList).take(2) == recent }
            assertEquals(recent, texts(binding.resultList).take(2))
        }
    }

    @Test
    fun theResultsOpenedFromTheFormCloseWithoutACloseAnimation() {
        val form = Robolectric.buildActivity(SearchActivity::class.java, Intent(context, SearchActivity::class.java).putExtra("regionId", "r-tokyo")).setup()
        form.get().findViewById<TextView>(R.id.query_edit)!!.apply { text = "라멘" }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { shadowOf(form.get()).peekNextStartedActivity() != null }
        Robolectric.buildActivity(SearchResultActivity::class.java, shadowOf(form.get()).nextStartedActivity).setup().use { result ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the back button's double-tap guard
            // The click must come after the looper has advanced a second, or the button's guard
            // ignores it.
            result.get().binding.imageBack.performClick()
            assertTrue(result.get().isFinishing)
            // The form opened the results without animation and asked for none on closing them either.
            val close = shadowOf(result.get()).getOverriddenActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE)
            // If no close transition was overridden, close is null and the pair comparison fails;
            // with one, both animations must be 0.
            assertEquals(0 to 0, close?.let { it.enterAnim to it.exitAnim })
        }
    }
}
