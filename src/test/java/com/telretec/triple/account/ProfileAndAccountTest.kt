/*
 * Robolectric tests that drive the profile-edit, account and invitation-code screens against the
 * local API server's in-memory store. Each test signs up and signs in a user, then builds the
 * screen with its launch extras. It fetches that screen's own view model through ViewModelProvider
 * and drives it directly. It then checks view-model state, the next started activity, collected
 * dialog events or the server's user records. Because the screens load and submit asynchronously,
 * idleUntil waits for each result before it is asserted.
 */
package com.telretec.triple.account

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di2.signUpAndSignIn
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import androidx.lifecycle.ViewModelProvider
import com.telretec.triple.feature.account.AccountActivity
import com.telretec.triple.feature.account.AccountViewModel
import com.telretec.triple.feature.account.VerifyType
import androidx.lifecycle.lifecycleScope
import com.telretec.triple.feature.invitation.InvitationCodeActivity
import com.telretec.triple.feature.invitation.InvitationCodeViewModel
import com.telretec.triple.feature.invitation.InvitationDialogState
import kotlinx.coroutines.launch
import com.telretec.triple.feature.profile.ProfileEditActivity
import com.telretec.triple.feature.profile.ProfileEditViewModel
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.semanticsNodes
import com.telretec.triple.tools.tap
import localapi.LocalApiServer
import localapi.obj
import localapi.s
import localapi.set
import org.junit.Assert.assertEquals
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
class ProfileAndAccountTest {


    /**
     * JUnit makes a new instance for each test method, so signAsForeignBuild runs on the
     * application before every test.
     */
    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /** A finger's tap on what shows [label] (the app's own click modifier reads touches, not semantics actions). */
    private fun android.app.Activity.tap(label: String) = tap(semanticsNodes().first { text(it) == label })

    /**
     * Joins the node's Text values and its EditableText, if any, with ", ". A field labelled
     * "Name" holding "Kim" gives "Name, Kim", and a bare field holding "Kim" gives "Kim". That is
     * why tap() and the waits above compare against exact labels.
     */
    private fun android.app.Activity.text(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText))).joinToString()

    @Test
    fun aNewNameIsSavedForTheUserAndAnOverLongOneIsRefused() {
        context.signUpAndSignIn("profile-edit@example.com")
        val intent = Intent(context, ProfileEditActivity::class.java).putExtra("currentName", "Kim")
        Robolectric.buildActivity(ProfileEditActivity::class.java, intent).setup().use {
            val screen = it.get()
            // The screen's own view model (hiltViewModel() in its content), as its name field and submit button call it.
            val profile = ViewModelProvider(screen)[ProfileEditViewModel::class.java]
            // Waits until the composed screen shows the prefilled name, so the view model has
            // taken "currentName" before it is driven.
            idleUntil { screen.semanticsNodes().any { n -> screen.text(n) == "Kim" } }
            // 21 characters. The assertion expects the name to stay "Kim" and submit to stay
            // disabled, so the change is refused outright rather than cut short.
            profile.onNameChanged("A".repeat(21))
            assertEquals("Kim" to false, profile.name.value to profile.submitEnabled.value)
            profile.onNameChanged("Mina")
            assertTrue(profile.submitEnabled.value)
            profile.onSubmitClicked()
            // single() fails if no user, or more than one user, has this address.
            val user = LocalApiServer.store.all("users").single { u -> u.s("email") == "profile-edit@example.com" }
            // The submit reaches the server asynchronously, so the record's name is polled until
            // it changes.
            idleUntil { user.s("name") == "Mina" }
            assertEquals("Mina", user.s("name"))
        }
    }

    @Test
    fun theAccountScreenLoadsTheSignedInUserAndOpensTheirProfileForEditing() {
        context.signUpAndSignIn("account-view@example.com", name = "Jiwoo")
        Robolectric.buildActivity(AccountActivity::class.java).setup().use {
            val screen = it.get()
            // The screen's own view model (hiltViewModel() in its content): a user with no identity verification still loads.
            val account = ViewModelProvider(screen)[AccountViewModel::class.java]
            // The account data loads asynchronously; the name is the first value waited on.
            idleUntil { account.name.value == "Jiwoo" }
            assertEquals("Jiwoo" to "account-view@example.com", account.name.value to account.email.value)
            assertEquals(VerifyType.NONE, account.verifyType.value)
            // Advances the main looper's clock by one second and runs whatever falls due, before
            // the tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            screen.tap(screen.getString(com.telretec.triple.R.string.account_profile_action))
            // nextStartedActivity takes the intent off Robolectric's queue; if nothing was
            // started, the null class name fails the assertion.
            assertEquals(ProfileEditActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun anInvitationCodeFromALinkIsHeldBackUntilTheUserHasVerifiedTheirIdentity() {
        context.signUpAndSignIn("invited@example.com")
        val intent = Intent(context, InvitationCodeActivity::class.java).putExtra("invitationCode", "TRIP42")
        Robolectric.buildActivity(InvitationCodeActivity::class.java, intent).setup().use {
            val screen = it.get()
            val invitation = ViewModelProvider(screen)[InvitationCodeViewModel::class.java]
            // The view model reads the code from the "invitationCode" launch extra.
            assertEquals("TRIP42", invitation.codeFlow.value)
            val events = mutableListOf<InvitationDialogState>()
            // The collector starts before the check so that the event the check emits is caught.
            // It is cancelled when use() destroys the activity.
            screen.lifecycleScope.launch { invitation.eventsFlow.collect { e -> events += e } }
            invitation.checkInvitationCodeCondition(invitation.codeFlow.value)
            idleUntil { events.isNotEmpty() }
            // No identity verification yet: the screen shows its invite dialog and sends no code.
            assertEquals(listOf<InvitationDialogState>(InvitationDialogState.ShowSuccessDialog), events)
        }
    }

    @Test
    fun aVerifiedUserEnteringAnotherUsersInvitationCodeIsRecordedAsInvitedByThem() {
        context.signUpAndSignIn("code.inviter@example.com")
        val users = { LocalApiServer.store.all("users") }
        // set() returns the record, so inviter is later used for its uid.
        val inviter = users().single { u -> u.s("email") == "code.inviter@example.com" }.set("invitationCode", "TRIP77")
        // Signing up a second address leaves the app signed in as the invitee.
        context.signUpAndSignIn("verified-invitee@example.com")
        val invitee = users().single { u -> u.s("email") == "verified-invitee@example.com" }
        // A selfAuth record on the invitee is what separates this case from the unverified one
        // above.
        invitee.set("selfAuth", obj("name" to "Kim", "birthday" to "19900101", "gender" to "F", "mobile" to "01012345678", "isForeign" to "N", "createdAt" to "2026-01-01"))
        val intent = Intent(context, InvitationCodeActivity::class.java).putExtra("invitationCode", "TRIP77")
        Robolectric.buildActivity(InvitationCodeActivity::class.java, intent).setup().use {
            val screen = it.get()
            val invitation = ViewModelProvider(screen)[InvitationCodeViewModel::class.java]
            val events = mutableListOf<InvitationDialogState>()
            screen.lifecycleScope.launch { invitation.eventsFlow.collect { e -> events += e } }
            invitation.checkInvitationCodeCondition(invitation.codeFlow.value)
            idleUntil { events.isNotEmpty() }
            assertEquals(listOf<InvitationDialogState>(InvitationDialogState.Dismissed), events)
            // The server stores the inviter's uid on the invitee as the result of redeeming the
            // code.
            assertEquals(inviter.s("uid"), invitee.s("invitedBy"))
        }
    }
}
