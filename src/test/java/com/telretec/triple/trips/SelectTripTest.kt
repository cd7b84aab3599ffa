/*
 * Tests trip selection from two sides. First, the select-trip screen is launched through its own
 * result contract with a Tokyo trip's geotags, and it must hand back the trip tapped in its list
 * once complete is pressed. Second, TripLogic.findTripByGeotagsOrId must return the user's trip
 * for that trip's geotags. For a region where the user has no trip it must return an uncertain
 * trip, the same one on every lookup, and the trip page must not list it.
 */
package com.telretec.triple.trips

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.trip.model.GeotagListInput
import app.di2.appInstance
import app.logic.TripLogic
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.api.model.GeotagType
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.newTokyoTrip
import com.telretec.triple.view.SelectTripToApplyActivity
import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class SelectTripTest {


    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    @Test
    fun theTappedUpcomingTripIsReturnedOnComplete() {
        val trip = context.newTokyoTrip("select9a@example.com")
        val contract = SelectTripToApplyActivity.SelectTripContract()
        // The intent is built by the same contract that later parses the result, so both ends
        // agree on the extras.
        Robolectric.buildActivity(SelectTripToApplyActivity::class.java, contract.createIntent(context, GeotagListInput(trip.geotags))).setup().use {
            val screen = it.get()
            // The list is first waited on until the presenter has rows, and then laid out so its
            // children exist. The tap then goes three levels deep into the first row.
            idleUntil { screen.presenter.itemCount > 0 }

            val list = screen.binding.recyclerView
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            (((list.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0)).performClick()
            // The complete button becomes visible only after a trip is picked, so its visibility
            // shows that the tap registered.
            idleUntil { screen.binding.completeButton.visibility == android.view.View.VISIBLE }
            screen.binding.completeButton.performClick()
            idleUntil { screen.isFinishing }
            // The result code and intent set on finishing go through parseResult. A null result or
            // trip yields null, and the comparison with the trip id then fails.
            assertEquals(trip.id, contract.parseResult(shadowOf(screen).resultCode, shadowOf(screen).resultIntent)?.trip?.id)
        }
    }
    @Test
    fun theTripForADestinationIsTheUsersTripThereOrOneUndatedTripThatNoTripListShows() {
        val trip = context.newTokyoTrip("select9b@example.com")
        val logic = context.appInstance(TripLogic::class.java)
        val osaka = listOf(NamedGeotag("r-osaka", GeotagType.REGION))
        runBlocking {
            // With no id given, the existing trip is found from its own geotags.
            assertEquals(trip.id, logic.findTripByGeotagsOrId(trip.geotags, null).id)
            val undated = logic.findTripByGeotagsOrId(osaka, null)
            // The first Osaka lookup yields an uncertain trip. A second lookup must return the
            // same id, so repeated lookups do not make more undated trips.
            assertEquals(listOf(true, undated.id), listOf(undated.uncertain, logic.findTripByGeotagsOrId(osaka, null).id))
            // Page 0 with size 20 holds only the Tokyo trip, which shows that the undated Osaka
            // trip stays out of the trip list.
            assertEquals(listOf(trip.id), logic.getTripPage(0, 20).data.map { t -> t.id })
        }
    }
}
