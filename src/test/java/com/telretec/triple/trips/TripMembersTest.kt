/*
 * Robolectric tests for joining a trip through an invitation code and for its member list. Each
 * test creates a trip with newTokyoTrip and fetches its invitation code through TripPlanLogic. It
 * then calls signUpAndSignIn for a second user ("Lee"), who accepts the code. Finally it drives
 * TripHomeActivity or TripMemberListActivity, polling with idleUntil until the screen's
 * asynchronous data appears. The code is fetched before the guest is signed up, and the guest
 * accepts it afterwards, so both users end up on one trip.
 */
package com.telretec.triple.trips

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.adapter.DiffBindingAdapter
import app.config.getDisplayTitle
import app.di2.appInstance
import app.di2.signUpAndSignIn
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.response.User
import com.telretec.triple.feature.triphome.TripHomeActivity
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.listAdapter
import com.telretec.triple.tools.newTokyoTrip
import com.telretec.triple.view.TripMemberListActivity
import kotlinx.coroutines.runBlocking
import logic.TripPlanLogic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.logic.TripLogic
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.widget.FrameLayout
import android.os.Looper
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import app.binding2.UserProfileBinding4
import holder.BindingViewHolder
import com.telretec.triple.view.UserProfileActivity
import com.telretec.triple.view.MyActivity
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class TripMembersTest {


    /**
     * JUnit 4 makes a new instance for each test method, so signAsForeignBuild runs once before
     * every test.
     */
    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /**
     * Covers the whole join flow: a preview of the invitation, acceptance, the joined notice on
     * the trip home, and then the member list.
     */
    @Test
    fun anInviteeWhoAcceptsTheCodeIsGreetedOnTheTripHomeAndListedAmongTheMembers() {
        val trip = context.newTokyoTrip("host9a@example.com")
        assertFalse(trip.hasMember)  // alone on it: the trip menu offers "delete trip", not "delete member"
        val plans = context.appInstance(TripPlanLogic::class.java)
        // runBlocking waits for the suspend call so the code is ready before the session changes.
        val code = runBlocking { plans.fetchTripInvitation(trip.id).invitationCode }
        context.signUpAndSignIn("guest9a@example.com", "Lee")
        // The guest previews the invitation before accepting it: it must name the host "Kim" and
        // report isTripExists false for the guest.
        val joinable = runBlocking { plans.fetchTripJoinable(code) }
        assertEquals("Kim", joinable.host.name)
        assertFalse(joinable.isTripExists())
        runBlocking { plans.acceptTripInvitation(code) }

        // As Navigator.openTripJoined opens it after the invitation dialog's accept.
        val joined = Intent(context, TripHomeActivity::class.java).putExtra("tripJoined", true).putExtra("tripId", trip.id)
            .putExtra("skipRegionMovie", true).putExtra("checkEvent", false)
        // use closes the activity controller when the block ends, so the next screen starts fresh.
        Robolectric.buildActivity(TripHomeActivity::class.java, joined).setup().use {
            var notice: DialogFragment? = null
            // The safe cast leaves notice null until a fragment with that tag is added, and the
            // poll ends only once its dialog is actually showing.
            idleUntil { notice = it.get().supportFragmentManager.findFragmentByTag("TripJoinedDialogFragment") as DialogFragment?; notice?.dialog?.isShowing == true }
            // The title may sit in any nested TextView, so every text under the dialog's decor
            // view is collected and searched.
            assertTrue(trip.getDisplayTitle(context) in texts(notice!!.dialog!!.window!!.decorView))
        }
        Robolectric.buildActivity(TripMemberListActivity::class.java, Intent(context, TripMemberListActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            var members: DiffBindingAdapter<*>? = null
            // Waiting for more than one row matters: the host alone would give an item count of 1,
            // which would pass too early.
            idleUntil { members = it.get().listAdapter(DiffBindingAdapter::class.java); (members?.itemCount ?: 0) > 1 }
            // Expects the host first, then the guest who joined.
            assertEquals(listOf("Kim", "Lee"), members!!.currentList.map { u -> (u as User).name })
            // Reloaded through TripLogic, the trip now reports hasMember true, the opposite of the
            // check made before the guest joined.
            assertTrue(runBlocking { context.appInstance(TripLogic::class.java).getTrip(trip.id) }.hasMember)
        }
    }

    /**
     * The guest "Lee" is the signed-in user, so a tap on the host's photo should open a profile,
     * and a tap on Lee's own name should open MyActivity.
     */
    @Test
    fun aTapOnAMembersPhotoOpensTheirProfileAndOnOnesOwnNameOpensMy() {
        val trip = context.newTokyoTrip("host39@example.com")
        val plans = context.appInstance(TripPlanLogic::class.java)
        val code = runBlocking { plans.fetchTripInvitation(trip.id).invitationCode }
        context.signUpAndSignIn("guest39@example.com", "Lee")
        runBlocking { plans.acceptTripInvitation(code) }
        Robolectric.buildActivity(TripMemberListActivity::class.java, Intent(context, TripMemberListActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            val screen = it.get()
            var members: DiffBindingAdapter<*>? = null
            idleUntil { members = screen.listAdapter(DiffBindingAdapter::class.java); (members?.itemCount ?: 0) > 1 }
            // The star-projected adapter cannot take a plain ViewHolder, so it is cast to a raw
            // ViewHolder adapter to create and bind rows by hand.
            @Suppress("UNCHECKED_CAST") val rows = members as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val users = members!!.currentList.map { u -> u as User }
            // Builds a detached row for the named user: it finds the user's index, creates a
            // holder under a throwaway FrameLayout, binds that position, and returns the row
            // binding.
            fun row(name: String): UserProfileBinding4 = users.indexOfFirst { u -> u.name == name }
                .let { i -> rows.createViewHolder(FrameLayout(screen), rows.getItemViewType(i)).also { h -> rows.bindViewHolder(h, i) } as BindingViewHolder }.binding as UserProfileBinding4
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the rows' double-tap guard
            row("Kim").imageContainer.performClick()
            // nextStartedActivity removes the intent it returns, so the later call sees only the
            // activity started by the second tap.
            val profile = shadowOf(screen).nextStartedActivity
            assertEquals(UserProfileActivity::class.java.name, profile.component!!.className)
            // The profile is opened for the host's uid, passed in the "userId" extra.
            assertEquals(users.first { u -> u.name == "Kim" }.uid, profile.getStringExtra("userId"))
            row("Lee").nameText.performClick()
            assertEquals(MyActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        }
    }

    /**
     * Walks the view tree depth first and gathers the text of every TextView (Buttons included,
     * since they extend TextView); other leaf views add nothing.
     */
    private fun texts(v: android.view.View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
