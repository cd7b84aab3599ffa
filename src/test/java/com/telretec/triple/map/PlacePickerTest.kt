/*
 * Opens the place picker for a region with a prefilled query and hands it a recording map through
 * the map-ready callback, as the map fragment would. It then fires the keyboard's search action.
 * The result list is found by fragment tag or type, and its row by walking the view tree for its
 * texts. The pick is checked through the markers the renderer recorded. The private texts and
 * recyclers helpers flatten a view tree into its TextView strings and its RecyclerViews.
 */
package com.telretec.triple.map

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.checklist.PlaceSearchFragment
import app.di2.ViewIds
import app.di2.signUpAndSignIn
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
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


    /**
     * Collects strings depth-first in child order. For example, a row holding a name TextView and
     * an address TextView gives both strings, and a view that is neither a TextView nor a group
     * adds nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The picker's map (its layout's mapContainer) comes with the query prefilled; the keyboard's search action searches around the map's centre. */
    @Test
    fun theSearchFromTheMapCentreListsThePlacesFoundThereAndThePickedOneIsMarked() {
        context.signUpAndSignIn("picker@example.com")
        val intent = Intent(context, PlacePickerActivity::class.java).putExtra("regionId", "r-tokyo").putExtra("q", "신주쿠")
        RecordingMapRenderer().use { renderer -> Robolectric.buildActivity(PlacePickerActivity::class.java, intent).setup().use { picker ->
            // What Google Maps does once its renderer has the map: hand it to the callback the picker registered with its map fragment.
            assertTrue(picker.get().supportFragmentManager.findFragmentById(ViewIds.mapContainer) is SupportMapFragment)
            (picker.get() as OnMapReadyCallback).onMapReady(renderer.map)
            // The query is filled from the intent's "q" extra, so the test waits for it rather
            // than typing.
            val input = picker.get().binding.searchInput
            // Waiting for a camera move as well means the picker has used the map, so the search
            // has a map centre from the renderer's recorded camera position.
            idleUntil { input.text.toString() == "신주쿠" && renderer.cameraMoves.isNotEmpty() }
            // onEditorAction calls the field's editor-action listener, just as the keyboard's
            // search key would.
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // This is a lambda, so the lookup is repeated on every call: the list fragment only
            // appears after the search. The tag is tried first, then any PlaceSearchFragment.
            val list = { picker.get().supportFragmentManager.findFragmentByTag("PlaceSearchListFragment") ?: picker.get().supportFragmentManager.fragments.filterIsInstance<PlaceSearchFragment>().firstOrNull() }
            // recyclers lists the outermost RecyclerView first, so this takes the result list
            // itself, not a list nested inside a row. It is null while the fragment has no view.
            val rows = { list()?.view?.let { recyclers(it).firstOrNull() } }
            // Only attached children are searched, so the row must be laid out. A row matches when
            // any text anywhere inside it equals the place name.
            val ichiran = { rows()?.let { r -> (0 until r.childCount).map(r::getChildAt).firstOrNull { row -> "이치란 신주쿠" in texts(row) } } }
            idleUntil { ichiran() != null }
            // Picking a row marks it on the map.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the row's double-tap guard
            ichiran()!!.performClick()
            idleUntil { renderer.markers.isNotEmpty() }
            // Comparing whole lists also checks that exactly one marker was added, at the picked
            // place.
            assertEquals(listOf(LatLng(35.6909, 139.7021)), renderer.markers.map { it.position })
        } }
    }

    /**
     * Pre-order search: v itself comes first if it is a RecyclerView, then its descendants,
     * including rows inside a RecyclerView.
     */
    private fun recyclers(v: View): List<RecyclerView> =
        listOfNotNull(v as? RecyclerView) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { recyclers(g.getChildAt(it)) } } ?: emptyList())
}
