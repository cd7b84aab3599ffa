/*
 * Drives the add-a-place screen under Robolectric from launch to result. A MileageActivity's
 * navigator asks for AddCustomPoiActivity with a trip id, the RESTAURANT type and a query, and the
 * test builds that screen from the captured intent. During its own setup the screen starts the
 * place picker for a result. Each test answers that request, either with a picked CustomPoiInput
 * or with a cancel. After a pick, the name can be edited and the agreement box ticked, and confirm
 * then returns a DocumentPlace that joins the navigator's type with the picker's coordinates and
 * id.
 */
package com.telretec.triple.content

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.binding2.FragmentMapSettingsBinding
import app.poi.CustomPoiInput
import app.poi.PoiProvider
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.view.AddCustomPoiActivity
import com.telretec.triple.view.DocumentPlace
import com.telretec.triple.view.MileageActivity
import com.telretec.triple.view.PlacePickerActivity
import com.telretec.triple.view.RegularActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Adding a place of one's own: the screen opens the place picker, takes its pick and hands the named place back. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class CustomPlaceTest {


    /**
     * Property initialisers run again for each test method, so signAsForeignBuild is applied to
     * the application before any activity in that test is built.
     */
    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /**
     * MileageActivity is only a launcher here. Its navigator's start request is taken from the
     * shadow and replayed into AddCustomPoiActivity, so the extras are exactly what toAddCustomPoi
     * packs. The caller closes the returned controller with use.
     */
    private fun openAddCustomPoi() = Robolectric.buildActivity(MileageActivity::class.java).setup().get().let { from ->
        from.navigator.toAddCustomPoi("t1", null, DocumentType.RESTAURANT, "라멘")
        Robolectric.buildActivity(AddCustomPoiActivity::class.java, shadowOf(from).nextStartedActivity).setup()
    }

    @Test
    fun aPickedPlaceComesBackNamedWithItsTypeAndCoordinates() = openAddCustomPoi().use {
        val screen = it.get()
        // Read right after setup, so the screen must start the picker while it is being created;
        // if nothing was started, the next line fails on the null.
        val picker = shadowOf(screen).nextStartedActivityForResult
        // The query "라멘" given to toAddCustomPoi comes through unchanged as the picker's "q"
        // extra.
        assertEquals(PlacePickerActivity::class.java.name to "라멘", picker.intent.component!!.className to picker.intent.getStringExtra("q"))
        val pick = CustomPoiInput("이치란", "Shinjuku 3-34-11", 35.6909, 139.7021, "g-ichiran", PoiProvider.GOOGLE)
        // The result is matched to the picker's request by its intent and carries the pick under
        // "place" and a selection method under "selectionMethod".
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("place", pick).putExtra("selectionMethod", "SEARCH_RESULT"))
        // Runs the main-thread work posted after the result, so the binding shows the pick before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast holds only if the screen's layout binding is FragmentMapSettingsBinding; any
        // other binding type throws ClassCastException at the first field read.
        @Suppress("UNCHECKED_CAST") val binding = (screen as RegularActivity<FragmentMapSettingsBinding>).binding
        assertEquals("이치란", binding.searchInput.text.toString())
        binding.searchInput.setText("이치란 본점")
        binding.agreeCheckBox.isChecked = true
        // Advances the clock one second so any delayed work queued by the edit and the checkbox
        // runs before confirm is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.confirmButton.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val place = shadowOf(screen).resultIntent.getParcelableExtra<DocumentPlace>("customPoiPickerResult")!!
        // The expected name is the edited "이치란 본점", not the picker's "이치란", so the field's final
        // text wins over the pick. The type comes from navigation and the rest comes from the
        // picker.
        assertEquals(listOf(DocumentType.RESTAURANT, "이치란 본점", 35.6909, 139.7021, "g-ichiran", true),
            listOf(place.documentType, place.name, place.latitude, place.longitude, place.placeId, place.isBookmarked))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun cancellingTheFirstPickClosesTheScreen() = openAddCustomPoi().use {
        val picker = shadowOf(it.get()).nextStartedActivityForResult
        // A cancel with no data intent is the only input, and it is enough for the screen to
        // finish.
        shadowOf(it.get()).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        assertTrue(it.get().isFinishing)
    }
}
