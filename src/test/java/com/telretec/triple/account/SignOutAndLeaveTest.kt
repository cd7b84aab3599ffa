/*
 * Checks two ways an account ends: signing out, and leaving the service. Sign-out must remove the
 * user's refresh-token sessions and the web view's session from the local API server's store, and
 * leave the app signed out. Leaving goes through ConfirmUnregisterActivity, which must refuse a
 * wrong password and unregister with the right one. Each test first signs up and signs in a new
 * e-mail. It then drives the app's logic or screen and waits with idleUntil for the background
 * work before asserting.
 */
package com.telretec.triple.account

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import app.di2.appInstance
import app.di2.signUpAndSignIn
import app.logic.AuthenticateLogic
import app.logic.UserLogic
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.view.ConfirmUnregisterActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.b
import localapi.s
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import webview.WebViewLogic

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class SignOutAndLeaveTest {

    @get:Rule val newProcess = NewProcess()

    /**
     * JUnit builds a new instance for each test method, so signAsForeignBuild runs once per test,
     * before the test body starts.
     */
    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }
    /**
     * A getter, not a stored value, so each read asks appInstance again instead of keeping what it
     * returned when the test was built.
     */
    private val userLogic get() = context.appInstance(UserLogic::class.java)
    private val auth get() = context.appInstance(AuthenticateLogic::class.java)
    /** The app sessions (access token with its refresh token) the server holds for [email]. */
    private fun sessionsOf(email: String) = LocalApiServer.store.all("users").single { it.s("email") == email }.s("uid")
        .let { uid -> LocalApiServer.store.all("sessions").count { it.s("uid") == uid && it.s("refreshToken") != null } }

    @Test
    fun signingOutEndsTheSessionOnTheServerAndOnTheDevice() {
        context.signUpAndSignIn("signout@example.com")
        // After sign-up the user has exactly one session with a refresh token. sessionsOf throws
        // if no user or more than one user has this e-mail, because it uses single.
        assertEquals(1, sessionsOf("signout@example.com"))
        // The web view's session, as a web screen gets it for its cookie.
        val web = runBlocking { context.appInstance(WebViewLogic::class.java).getWebViewAuthToken() }!!.sotoSession
        // The web token's sotoSession is itself a key in the sessions table, so the web session
        // can be looked up and later found gone.
        assertTrue(LocalApiServer.store.get("sessions", web) != null)
        // logOut returns once it has started the sign-out, but the rest of the clean-up goes on in
        // the background.
        runBlocking { userLogic.logOut() }
        // The Firebase sign-out ends the app's clean-up, which runs on in the background.
        idleUntil { !userLogic.isLoggedIn() && !auth.isSignedIn() }
        assertFalse(userLogic.isLoggedIn())
        assertFalse(auth.isSignedIn())
        // A count of 0 means no session row for this uid still holds a refresh token. The next
        // line checks separately that the web session's own row is removed.
        assertEquals(0, sessionsOf("signout@example.com"))
        assertNull(LocalApiServer.store.get("sessions", web))
    }

    @Test
    fun leavingTheServiceNeedsTheAccountPasswordAndThenUnregisters() {
        context.signUpAndSignIn("leave@example.com")
        // The device is online (Robolectric's network has no capabilities until given them).
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // setup takes the activity through create, start and resume; use closes the controller
        // when the block ends.
        Robolectric.buildActivity(ConfirmUnregisterActivity::class.java).setup().use {
            val screen = it.get()
            // Screens ignore taps within 500 ms of the clock's start, so the clock is moved one
            // second before any tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val user = LocalApiServer.store.all("users").single { u -> u.s("email") == "leave@example.com" }
            // Types the password into searchInput and checks the button is enabled. It taps the
            // button, then taps the dialog's android.R.id.button1, the positive button of an
            // AlertDialog. Last it moves the clock one second so posted work runs.
            fun confirmWith(password: String) {
                screen.binding.searchInput.setText(password)
                assertTrue(screen.binding.confirmButton.isEnabled)
                screen.binding.confirmButton.performClick()
                ShadowDialog.getLatestDialog().findViewById<Button>(android.R.id.button1)!!.performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
            // The screen shows the signed-in e-mail and keeps the button disabled until a password
            // is typed.
            assertEquals("leave@example.com", screen.binding.emptyText.text.toString())
            assertFalse(screen.binding.confirmButton.isEnabled)

            confirmWith("wrong-password")
            idleUntil { false }
            // Comparing with != true also passes when the flag is absent (null), so a user record
            // without the field counts as not unregistered.
            assertTrue(user.b("unregister") != true)
            assertTrue(userLogic.isLoggedIn())

            confirmWith("secret123")
            idleUntil { user.b("unregister") == true && !userLogic.isLoggedIn() }
            assertTrue(user.b("unregister") == true)
            assertFalse(userLogic.isLoggedIn())
        }
    }
}
