package com.telretec.triple.map

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.checklist.PlaceSearchFragment
import app.di2.signUpAndSignIn
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.view.PlacePickerActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class PlacePickerTest {

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }


    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The test starts the search the picker starts from the camera centre (the recorded map has no real camera to search around). */
    @Test
    fun theSearchFromTheMapCentreListsThePlacesFoundThereAndThePickedOneIsMarked() {
        context.signUpAndSignIn("picker@example.com")
        val intent = Intent(context, PlacePickerActivity::class.java).putExtra("regionId", "r-tokyo")
        RecordingMapRenderer().use { renderer -> Robolectric.buildActivity(PlacePickerActivity::class.java, intent).setup().use { picker ->
            (picker.get() as OnMapReadyCallback).onMapReady(renderer.map)
            // What searchInCurrentArea does with the camera target once the map is there.
            PlacePickerActivity::class.java.getDeclaredMethod("search", String::class.java, Double::class.java, Double::class.java, Int::class.java)
                .apply { isAccessible = true }.invoke(picker.get(), "신주쿠", 35.6909, 139.7021, 500)
            val list = { picker.get().supportFragmentManager.findFragmentByTag("PlaceSearchListFragment") ?: picker.get().supportFragmentManager.fragments.filterIsInstance<PlaceSearchFragment>().firstOrNull() }
            val rows = { list()?.view?.let { recyclers(it).firstOrNull() } }
            idleUntil { (rows()?.childCount ?: 0) > 0 }
            assertTrue(texts(rows()!!.getChildAt(0)).contains("이치란 신주쿠"))
            // Picking a row marks it on the map.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the row's double-tap guard
            rows()!!.getChildAt(0).performClick()
            idleUntil { renderer.markers.isNotEmpty() }
            assertEquals(listOf(LatLng(35.6909, 139.7021)), renderer.markers.map { it.position })
        } }
    }

    private fun recyclers(v: View): List<RecyclerView> =
        listOfNotNull(v as? RecyclerView) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { recyclers(g.getChildAt(it)) } } ?: emptyList())
}
