package com.telretec.triple.content

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.ConcatAdapter
import androidx.test.core.app.ApplicationProvider
import app.di2.signUpAndSignIn
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.listAdapter
import com.telretec.triple.view.AttractionListActivity
import com.telretec.triple.view.RestaurantListActivity
import feature.list.PoiListAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The attraction and restaurant lists of a region (PoiListBaseActivity): each pages in the region's places of its own kind. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class PlaceListsTest {


    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /** The ids of the places the list screen [screen] shows for Tokyo. */
    private fun tokyoListOf(screen: Class<out Activity>): List<String> =
        Robolectric.buildActivity(screen, Intent(context, screen).putExtra("regionId", "r-tokyo")).setup().use {
            var places: PoiListAdapter? = null
            // Paged in behind a footer; the machine may be busy, so allow up to 15 s.
            repeat(3) { _ -> idleUntil { places = it.get().listAdapter(ConcatAdapter::class.java)?.adapters?.filterIsInstance<PoiListAdapter>()?.firstOrNull(); places?.getPoiItems()?.isNotEmpty() == true } }
            places!!.getPoiItems().map { row -> row.id }
        }

    @Test
    fun eachListShowsTheRegionsPlacesOfItsKind() {
        context.signUpAndSignIn("lists1@example.com")
        assertEquals(listOf("p-skytree", "p-sensoji", "p-gyoen"), tokyoListOf(AttractionListActivity::class.java))
        assertEquals(listOf("p-ichiran"), tokyoListOf(RestaurantListActivity::class.java))
    }
}
