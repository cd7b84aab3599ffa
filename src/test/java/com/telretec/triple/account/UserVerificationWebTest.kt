package com.telretec.triple.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.auth.verification.VerificationType
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.feature.authentication.presentation.UserVerificationWebActivity
import com.telretec.triple.feature.authentication.presentation.VerificationGuideFragment
import com.telretec.triple.feature.authentication.presentation.VerificationJsBridge
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import java.net.URL
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class UserVerificationWebTest {


    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /** Opens the screen for [type] until its page is loaded, then runs [check] on it and its WebView. */
    private fun <R> open(type: VerificationType, check: (UserVerificationWebActivity, WebView) -> R): R {
        val intent = Intent(context, UserVerificationWebActivity::class.java).putExtra("type", type.name)
        return Robolectric.buildActivity(UserVerificationWebActivity::class.java, intent).setup().use {
            val screen = it.get()
            fun webView(v: android.view.View): WebView? = v as? WebView
                ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { i -> webView(g.getChildAt(i)) } }
            idleUntil { shadowOf(webView(screen.window.decorView)).lastLoadedUrl != null }
            check(screen, webView(screen.window.decorView)!!)
        }
    }

    /** The page the screen loads for [type], and whether it put its guide in front. */
    private fun open(type: VerificationType): Pair<String?, Boolean> = open(type) { screen, web ->
        shadowOf(web).lastLoadedUrl to screen.supportFragmentManager.fragments.any { f -> f is VerificationGuideFragment }
    }

    @Test
    fun signUpVerificationOpensWithItsGuideAndReentranceVerificationWithout() {
        assertEquals("http://127.0.0.1:18080/verifications/personal-id-verification?from=sign-up" to true, open(VerificationType.SIGN_UP_VERIFICATION))
        val reentrance = open(VerificationType.ALLOW_REENTRANCE_VERIFICATION)
        assertEquals("http://127.0.0.1:18080/verifications/personal-id-verification?allowReentrance=true" to false, reentrance)
        // The API stand-in serves the page; its button tells the app through the bridge that the identity is verified.
        LocalApiServer.start()
        assertTrue(URL(reentrance.first).readText().contains("notifyPersonalIdVerified"))
    }

    @Test
    fun thePagesVerifiedMessageThroughTheBridgeSetsResultOkAndABrokenOneLeavesItCancelled() {
        // The reentrance type is the one the account and invitation screens open for a result.
        open(VerificationType.ALLOW_REENTRANCE_VERIFICATION) { screen, web ->
            val bridge = shadowOf(web).getJavascriptInterface("Soto") as VerificationJsBridge

            // A message that is no JSON object is logged and dropped.
            assertNull(bridge.postMessage("""{"command":"notifyPersonalIdVerified"""))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)

            assertNull(bridge.postMessage("""{"command":"notifyPersonalIdVerified"}"""))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            // Only the result is set: the screen stays open until the page or the user closes it.
            assertFalse(screen.isFinishing)
        }
    }
}
