package com.telretec.triple.map

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.binding2.ToolbarFragmentBinding
import app.map.SpotListAdapter
import app.spot.Spot
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.view.MapsActivity
import app.di2.signUpAndSignIn
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.dragUpToAndTap
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class MapsTest {

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply {
        signAsForeignBuild()
        LocalApiServer.start()
    }

    @Test
    fun theAttractionMapOfARegionMarksItsPlacesAndATappedMarkerSelectsItsPlace() {
        context.signUpAndSignIn("maps@example.com")
        val intent = Intent(context, MapsActivity::class.java).putExtra("regionId", "r-tokyo").putExtra("type", "attraction")
        RecordingMapRenderer().use { renderer ->
            Robolectric.buildActivity(MapsActivity::class.java, intent).setup().use { maps ->
                val binding = maps.get().javaClass.getMethod("getBinding").invoke(maps.get()) as ToolbarFragmentBinding
                idleUntil { binding.titleText.text.isNotEmpty() }
                assertEquals("Attraction in 도쿄", binding.titleText.text.toString())
                // What Google Maps does once its renderer has the map: hand it to the callback the screen registered with getMapAsync.
                (maps.get() as OnMapReadyCallback).onMapReady(renderer.map)
                // The renderer draws frames of its own; each frame's pre-draw is where the screen's camera takes the map's measured size.
                idleUntil { maps.get().window.decorView.viewTreeObserver.dispatchOnPreDraw(); renderer.markers.size == 3 && renderer.cameraMoves.size == 2 }

                // One marker per attraction of the region in the seed, at its place, and the camera fitted to all of them.
                val places = mapOf("도쿄 스카이트리" to LatLng(35.7101, 139.8107), "센소지" to LatLng(35.7148, 139.7967), "신주쿠 교엔" to LatLng(35.6852, 139.7101))
                assertEquals(places, renderer.markers.associate { (it.tag as Spot).name to it.position })
                // The camera starts over the region's bounds and is then fitted to the places.
                val region = LatLngBounds(LatLng(35.52, 139.56), LatLng(35.82, 139.92))
                assertTrue(renderer.cameraMoves.any { it.args[0] == region })
                val fitted = renderer.cameraMoves.single { it.args[0] != region }
                assertEquals("newLatLngBoundsWithSize", fitted.update)
                assertTrue(places.values.all { (fitted.args[0] as LatLngBounds).contains(it) })

                // A tap on a marker turns the place pager to that place's card and focuses its marker.
                val pager = binding.toolbarBinding.pager
                val sensoji = renderer.markers.first { (it.tag as Spot).name == "센소지" }
                assertTrue(renderer.tap(sensoji))
                // (its card's texts are bound on a later frame) and its name is drawn whole on the screen, in the room the map gives the card.
                fun cardShown() = (0 until pager.childCount).any { pager.getChildAt(it).descendants().any { t -> t is TextView && t.text.toString() == "센소지" && t.height > 0 && Rect().let { r -> t.getGlobalVisibleRect(r) && r.height() == t.height } } }
                idleUntil { (pager.adapter as SpotListAdapter).getItem(pager.currentItem)?.name == "센소지" && cardShown() }
                assertEquals("센소지", (pager.adapter as SpotListAdapter).getItem(pager.currentItem)?.name)
                assertTrue(cardShown())
                assertEquals(20000f, sensoji.zIndex)
                // The toolbar's Back, touched where it is drawn (above the map), leaves the map.
                maps.get().dragUpToAndTap { binding.toolbar.descendants().first { it is ImageButton } }
                idleUntil { maps.get().isFinishing }
                assertTrue(maps.get().isFinishing)
            }
        }
    }
}
