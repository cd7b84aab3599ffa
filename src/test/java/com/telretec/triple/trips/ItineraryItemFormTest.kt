/*
 * Exercises the itinerary item form through its result contract. createIntent builds the screen's
 * input for a day-2 comment. Typing text and pressing back must raise the leave-form dialog
 * without finishing the screen. Completing the form must then return the typed text, which
 * parseResult decodes. The same contract object both builds the input and reads the result, so
 * both sides use the app's own extras.
 */
package com.telretec.triple.trips

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.R
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.response.ItineraryId
import com.telretec.triple.feature.itinerary.ItineraryItemForm
import com.telretec.triple.feature.itinerary.ItineraryItemFormActivity
import com.telretec.triple.feature.itinerary.ItineraryItemFormContract
import com.telretec.triple.feature.itinerary.ItineraryItemFormInput
import com.telretec.triple.feature.itinerary.ItineraryItemFormTarget
import com.telretec.triple.feature.itinerary.ItineraryItemType
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class ItineraryItemFormTest {

    @get:Rule val newProcess = NewProcess()

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    @Test
    fun leavingAnEditedDayCommentAsksFirstAndCompletingReturnsItForItsDay() {
        val contract = ItineraryItemFormContract()
        // As the itinerary editor opens it for the comment of day 2.
        val form = ItineraryItemForm.createDayComment("Tokyo", ItineraryItemFormTarget(2), "")
        val intent = contract.createIntent(context, ItineraryItemFormInput(form, ItineraryId("it-1")))
        Robolectric.buildActivity(ItineraryItemFormActivity::class.java, intent).setup().use {
            val screen = it.get()
            // A day's comment takes no stars: the review's rating stands in the review part, hidden here.
            assertFalse(screen.binding.ratingBar.isShown)
            // Typing text marks the form as edited, which is what makes leaving it ask first.
            screen.binding.searchInput.setText("Skytree at dusk")
            // Back goes through the dispatcher, so the screen's registered back callback handles
            // it.
            screen.onBackPressedDispatcher.onBackPressed()
            val leave = context.getString(R.string.leave_form_dialog_title)
            // Searches every shown dialog for the title matching the leave-form string. The string
            // comes from resources, so the check holds in any locale.
            idleUntil { ShadowDialog.getShownDialogs().any { d -> d.findViewById<ViewGroup>(R.id.custom)?.findViewById<TextView>(android.R.id.title)?.text?.toString() == leave } }
            // While the dialog is up, the back press must not have closed the screen.
            assertFalse(screen.isFinishing)
            // The app's single-click guard ignores taps in the first 500 ms of the clock (a device has been up longer).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Tapping the title text completes the form and sets the result that is read next.
            screen.binding.titleText.performClick()
            // The !! fails the test when parseResult returns null.
            val result = contract.parseResult(shadowOf(screen).resultCode, shadowOf(screen).resultIntent)!!
            // Day 2 and the typed text must come back together with the day-comment type.
            assertEquals(listOf(ItineraryItemType.DAY_COMMENT, 2, "Skytree at dusk"), listOf(result.type, result.target.day, result.text))
        }
    }
}
