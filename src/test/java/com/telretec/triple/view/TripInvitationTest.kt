package com.telretec.triple.view

import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.binding2.JoinableActionBinding
import app.config.getDisplayTitle
import app.di2.appInstance
import app.di2.signUpAndSignIn
import app.dialog.TripJoinableFragment
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.account.startedFrom
import com.telretec.triple.account.tap
import com.telretec.triple.feature.triphome.TripHomeActivity
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.newTokyoTrip
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import logic.TripPlanLogic
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A trip invitation link: the main screen's join dialog for the inviter's trip. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class TripInvitationTest {

    @get:Rule val newProcess = NewProcess()

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply {
        signAsForeignBuild()
        LocalApiServer.start()
    }

    @Test
    fun anInviteeStartedByTheLinkJoinsTheInvitersTripFromTheMainScreen() {
        val trip = context.newTokyoTrip("inviter@example.com")
        val plans = context.appInstance(TripPlanLogic::class.java)
        val code = runBlocking { plans.fetchTripInvitation(trip.id).invitationCode }
        context.signUpAndSignIn("invitee@example.com")

        // The invitee's link routes to the start screen (DispatchActivity's router), which keeps it as a deferred link.
        val started = Robolectric.buildActivity(DispatchActivity::class.java).setup().use { it.get().router.resolveIntent(it.get(), "triple:///trip-invitations/$code")!! }
        assertEquals(StartActivity::class.java.name, started.component?.className)
        Robolectric.buildActivity(StartActivity::class.java, started).create().use { controller ->
            val start = controller.get()
            // The start screen stores the link and its time in two writes; the main screen's rules read both.
            idleUntil { runBlocking { start.deepLinkLogic.getTripInvitationCode() } == code }
            controller.start().postCreate(null).resume().visible()

            // The rules first wait up to 3 s for the remote config (never fetched here), and start over when the content reloads.
            idleUntil(Duration.ofSeconds(30)) { (start.supportFragmentManager.findFragmentByTag("JoinTripDialogFragment") as? TripJoinableFragment)?.view != null }
            val dialog = start.supportFragmentManager.findFragmentByTag("JoinTripDialogFragment") as TripJoinableFragment
            assertEquals(trip.id, dialog.tripJoinable.trip.id)
            val joinable = dialog.requireView().descendants().firstNotNullOf { DataBindingUtil.getBinding<JoinableActionBinding>(it) }
            assertEquals(trip.getDisplayTitle(start), joinable.messageText.text.toString())

            tap(joinable.confirmButton)
            val home = startedFrom(start, TripHomeActivity::class.java)
            assertEquals(trip.id, home.getStringExtra("tripId"))
            assertEquals(true, home.getBooleanExtra("tripJoined", false))
            assertEquals(2, runBlocking { plans.fetchTripMembers(trip.id) }.size)
        }
    }
}
