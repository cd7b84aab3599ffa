/*
 * Robolectric test for the trip preference screen. It opens TripPreferenceActivity for a new trip
 * with the same extras used in the app, checks one chip in each of the two chip groups, and
 * submits. It then reads the saved preferences back through TripLogic. The chips load
 * asynchronously, so the test polls until both groups have children before touching them.
 */
package com.telretec.triple.trips

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.appInstance
import app.logic.TripLogic
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.response.TripPreferenceKey
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.newTokyoTrip
import com.telretec.triple.view.TripPreferenceActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class TripPreferenceTest {


    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /**
     * The apply button must stay disabled until at least one choice is checked, and each checked
     * chip must be saved under its own preference key.
     */
    @Test
    fun submitIsOnlyEnabledWithAChoiceAndSavesTheCheckedCompanionAndStyle() {
        val trip = context.newTokyoTrip("preference9a@example.com")
        // As Navigator.openTripPreference opens it.
        val intent = Intent(context, TripPreferenceActivity::class.java).putExtra("tripId", trip.id).putExtra("showSkipButton", true)
        Robolectric.buildActivity(TripPreferenceActivity::class.java, intent).setup().use {
            val screen = it.get()
            val companions = screen.binding.chipGroup
            val styles = screen.binding.filterChipGroup
            // Both groups are filled asynchronously; until then, chip() would find no match.
            idleUntil { companions.childCount > 0 && styles.childCount > 0 }
            // The chip counts in the message show whether the groups were filled when the
            // assertion fails.
            assertFalse("nothing checked yet (${companions.childCount} + ${styles.childCount} chips)", screen.binding.applyButton.isEnabled)
            // Setting isChecked from code is enough here, as the next assertion shows: the button
            // reacts to it without a tap.
            chip(companions, "가족과").isChecked = true
            chip(styles, "맛집 탐방").isChecked = true
            assertTrue(screen.binding.applyButton.isEnabled)
            // The app's single-click guard ignores taps in the first 500 ms of the clock (a device has been up longer).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            screen.binding.applyButton.performClick()
            // The screen finishes after it saves, which is what the test waits for before checking
            // the result code.
            idleUntil { screen.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        }
        // The preferences are read after the activity is closed; getValue throws if a key was not
        // stored at all.
        val saved = runBlocking { context.appInstance(TripLogic::class.java).getTripPreferenceGroup(trip.id) }
        // The companion chip checked above must be stored as "family" and the style chip as
        // "food"; each list must contain only that one value.
        assertEquals(listOf("family"), saved.getValue(TripPreferenceKey.COMPANION).selected.map { p -> p.value })
        assertEquals(listOf("food"), saved.getValue(TripPreferenceKey.STYLE).selected.map { p -> p.value })
    }

    /**
     * single throws if no chip, or more than one, carries the title, and the cast fails if a child
     * is not a Chip.
     */
    private fun chip(group: ChipGroup, title: String): Chip =
        (0 until group.childCount).map { i -> group.getChildAt(i) as Chip }.single { c -> c.text == title }
}
