/*
 * Verifies a destination's home opened with no trip: a member scraps two Tokyo places before the
 * screen opens, and the bottom sheet's list must then show three cards in order, namely the scrap
 * count, the review prompt and the region's offline package. Each card's visible texts are
 * compared in order. Tapping the review card's itinerary link must then create a trip draft for
 * the region and start its editor. cardTexts reads only the children the RecyclerView has
 * attached. It collects TextView texts depth first, so anything hidden drops out.
 */
package com.telretec.triple.trips

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di2.appInstance
import app.di2.signUpAndSignIn
import app.logic.ScrapLogic
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.response.ScrapType
import com.telretec.triple.feature.itinerary.ItineraryEditorActivity
import com.telretec.triple.feature.triphome.TripHomeActivity
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import holder.BindingViewHolder
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.objs
import localapi.s
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import res.R

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class RegionCardsTest {

    @get:Rule val newProcess = NewProcess()

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    @Test
    fun aDestinationsHomeWithoutATripShowsItsRegionCardsTheUsersScrapCountThereTheReviewCardAndTheRegionsOfflinePackage() {
        // Both scraps are stored before the activity starts, so the count the scrap card formats
        // is already 2 when the home first loads.
        context.signUpAndSignIn("cards9@example.com")
        runBlocking {
            val scraps = context.appInstance(ScrapLogic::class.java)
            for (id in listOf("p-sensoji", "p-gyoen")) scraps.add(context, ScrapType.ATTRACTION, id, "r-tokyo")
        }
        // As Navigator.openTripHome(null, "r-tokyo", null) opens it (a destination's home: no trip yet).
        val intent = Intent(context, TripHomeActivity::class.java).putExtra("skipRegionMovie", true).putExtra("checkEvent", false)
            .putExtra("regionId", "r-tokyo").putExtra("tripId", null as String?)
        Robolectric.buildActivity(TripHomeActivity::class.java, intent).setup().use {
            val list = it.get().findViewById<RecyclerView>(R.id.recyclerView)!!  // the bottom sheet's list
            // Laid out at a phone's size: the sheet's list stands below the sheet's header.
            val texts = { list.measure(0, 0); list.layout(0, 0, 1080, 1920); cardTexts(list) }
            // The 2 is the number of places scrapped above. The formatted string has to match the
            // card's text exactly, because the comparisons are by equality.
            val scrapCount = context.getString(R.string.region_card_scrap_count, 2)
            // The review card (the member has reviewed no Tokyo place): its title from the member's profile and the destination.
            val reviewTitle = context.getString(R.string.trip_user_itineray_guide_title_v18, "Kim", "도쿄")
            // The cards arrive asynchronously, so this waits until all three key texts appear
            // somewhere in the list. The exact per-card order is asserted next.
            idleUntil { texts().flatten().containsAll(listOf(scrapCount, reviewTitle, context.getString(R.string.region_card_download))) }
            // Empty strings are filtered out before comparing, so a visible TextView with no text
            // does not shift the per-card lists. The package size text is asserted literally.
            assertEquals(listOf(listOf(scrapCount, context.getString(R.string.lnb_scrap), context.getString(R.string.word_unscrap)),
                listOf(reviewTitle, context.getString(R.string.write_review_click_here_for_receive_bonus_message), context.getString(R.string.writeReview)),
                listOf("도쿄", "48.2 MB", context.getString(R.string.region_card_download))),
                texts().map { t -> t.filter { s -> s.isNotEmpty() } })
            // Its "register the itinerary" link, with no itinerary yet: the trip's draft is created and its editor opens.
            (((list.getChildViewHolder(list.getChildAt(1)) as BindingViewHolder).binding.root as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(7).performClick()
            // The started intent is captured inside the poll, because the editor starts only after
            // the tap's work completes.
            var editor: Intent? = null
            idleUntil { editor = shadowOf(it.get()).nextStartedActivityForResult?.intent; editor != null }
            assertEquals(ItineraryEditorActivity::class.java.name, editor!!.component?.className)
            // The draft's id comes back through the editor's itineraryId extra. The stored
            // itinerary points at its trip through tripId, and that trip's geotags must be exactly
            // r-tokyo.
            val draft = LocalApiServer.store.get("itineraries", editor!!.getStringExtra("itineraryId"))!!
            assertEquals(listOf("r-tokyo"), LocalApiServer.store.get("trips", draft.s("tripId"))!!.objs("geotags").map { g -> g.s("id") })
            // The default passed here is true, so the assertion fails unless the launch explicitly
            // sets the extra to false.
            assertEquals(false, editor!!.getBooleanExtra("should_check_draft_itinerary", true))
        }
    }

    /** Each shown card's texts, in order. */
    private fun cardTexts(list: RecyclerView): List<List<String>> = (0 until list.childCount).map { i ->
        fun texts(v: View): List<String> = if (v.visibility != View.VISIBLE) emptyList() else (v as? TextView)?.let { listOf(it.text.toString()) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        // For one attached card this returns its visible TextView texts in depth-first order. A
        // view that is not VISIBLE hides its whole subtree, and views that are neither TextView
        // nor ViewGroup give nothing.
        texts(list.getChildAt(i))
    }
}
