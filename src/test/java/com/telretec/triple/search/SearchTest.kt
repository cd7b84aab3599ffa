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
import app.binding2.SearchScreenBinding
import com.google.android.material.tabs.TabLayout
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.R
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.view.RestaurantDetailActivity
import com.telretec.triple.view.SearchActivity
import com.telretec.triple.view.SearchResultActivity
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class SearchTest {

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply {
        signAsForeignBuild()
        LocalApiServer.start()
    }


    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aQueryOpensItsResultsOnTheTabWithHitsAndATappedRowOpensThatPlace() {
        val form = Robolectric.buildActivity(SearchActivity::class.java, Intent(context, SearchActivity::class.java).putExtra("regionId", "r-tokyo")).setup()
        val input = form.get().findViewById<TextView>(R.id.searchInput)!!
        input.text = "라멘"
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { shadowOf(form.get()).peekNextStartedActivity() != null }
        val opened = shadowOf(form.get()).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, opened.component?.className)

        Robolectric.buildActivity(SearchResultActivity::class.java, opened).setup().use { result ->
            val pager = result.get().findViewById<ViewPager>(R.id.viewPager)!!
            val restaurants = { result.get().supportFragmentManager.fragments.firstOrNull { it.tag?.endsWith(":2") == true }?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
            // The tab is picked once the counts' request answers, apart from the tab's own rows: waits for both.
            idleUntil { pager.currentItem == 2 && restaurants()?.let { texts(it).contains("이치란 신주쿠") } == true }
            // Only the restaurant tab has hits, so it is the one shown.
            assertEquals(2, pager.currentItem)
            assertEquals("이치란 신주쿠", texts(restaurants()!!).last())
            restaurants()!!.getChildAt(0).performClick()
            val detail = shadowOf(result.get()).nextStartedActivity
            assertEquals(RestaurantDetailActivity::class.java.name, detail.component?.className)
            assertEquals("p-ichiran", detail.getStringExtra("restaurantId"))
        }
    }
}
