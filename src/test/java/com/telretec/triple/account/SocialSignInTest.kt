/*
 * Exercises the social sign-ins and the sign-in choices screen. The first test calls the Kakao,
 * Naver and Apple methods of AuthenticateLogic directly from a bare AppCompatActivity. It records
 * each outcome as the name of the exception it ends with. The other two tests open StartActivity
 * as a launcher would and open the "Triple account" panel. They tap a named option, then check the
 * activity it started or the texts of the dialogs shown. online() gives the active network an
 * internet capability, since the sign-ins check for a network first.
 */
package com.telretec.triple.account

import com.google.firebase.auth.FirebaseAuth
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.di2.appInstance
import app.logic.AuthenticateLogic
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.view.SignInViaEmailActivity
import com.telretec.triple.view.StartActivity
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.idleUntil
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class SocialSignInTest {

    @get:Rule val newProcess = NewProcess()


    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /** The device is online: the sign-ins check for a network first. */
    private fun online() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // Robolectric's network has no capabilities until given them, so without this the device
        // looks offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    @Test
    fun eachSocialSignInTheUserCancelsEndsWithoutASignIn() {
        online()
        val auth = context.appInstance(AuthenticateLogic::class.java)
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // The map keeps insertion order for the recorded outcomes. The final assertEquals
            // against mapOf compares entries only, so order does not affect it.
            val outcomes = linkedMapOf<String, Any?>()
            // Each entry is a suspend lambda, so the sign-ins can be launched in a coroutine one
            // by one under their name.
            val choices = linkedMapOf<String, suspend () -> Any>(
                "kakao" to { auth.authenticateViaKakao(activity) },
                "naver" to { auth.authenticateViaNaver(activity) },
                "apple" to { auth.authenticateViaApple(activity) {} },
            )
            // Each sign-in is launched on the activity's lifecycleScope, and the loop waits for
            // its outcome before starting the next, so the sign-ins never overlap. runCatching
            // catches every Throwable, CancellationException included. A cancelled Kakao sign-in
            // is therefore recorded as "CancellationException" rather than ending the coroutine
            // silently. A sign-in that returns is recorded as "signed in".
            choices.forEach { (name, signIn) ->
                activity.lifecycleScope.launch { outcomes[name] = runCatching { signIn() }.exceptionOrNull()?.javaClass?.simpleName ?: "signed in" }
                idleUntil { name in outcomes }
            }
            // Kakao and Naver end the sign-in as cancelled (nothing to report); Apple reports its cancelled sign-in.
            assertEquals(mapOf("kakao" to "CancellationException", "naver" to "CancellationException", "apple" to "FirebaseAuthException"), outcomes)
            // All three ended without a result, so AuthenticateLogic must report no signed-in
            // user.
            assertFalse(auth.isSignedIn())
        }
    }

    /**
     * Initializers run in declaration order, and context is declared above, so it is ready here.
     * The intent matches a home-screen launch: ACTION_MAIN with CATEGORY_LAUNCHER, aimed
     * explicitly at StartActivity.
     */
    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, StartActivity::class.java)

    /** The sign-in choices' "Triple account" opens its panel; the view the user sees with [word] (its text or description) is tapped. */
    private fun tapOnTheTripleAccountPanel(start: StartActivity, word: String) {
        // Views are searched only once AuthenticateFragment is resumed, so its panel exists on
        // screen.
        idleUntil { start.supportFragmentManager.findFragmentByTag("AuthenticateFragment")?.isResumed == true }
        // Returns the first descendant that is shown, has a height above zero, and whose text or
        // content description equals w. The height check skips views that are present but take up
        // no room.
        fun shown(w: String) = start.window.decorView.descendants().firstOrNull { v -> v.isShown && v.height > 0 && ((v as? TextView)?.text?.toString() == w || v.contentDescription == w) }
        tap(shown("Triple account")!!)
        // The option only appears after the panel opens, so it is waited for rather than looked up
        // at once.
        idleUntil { shown(word) != null }
        tap(shown(word)!!)
    }

    @Test
    fun thePanelsEmailSignInOpensTheEmailSignInForm() {
        Robolectric.buildActivity(StartActivity::class.java, launcher).setup().use {
            tapOnTheTripleAccountPanel(it.get(), "Sign in with e-mail")
            // The e-mail option starts SignInViaEmailActivity for a result. This is checked by the
            // component's class name on the next activity started for a result.
            assertEquals(SignInViaEmailActivity::class.java.name, shadowOf(it.get()).nextStartedActivityForResult?.intent?.component?.className)
        }
    }

    @Test
    fun aCancelledAppleSignInFromTheSignInChoicesShowsTheAppsOwnErrorMessage() {
        // The Apple sign-in checks for a network first, so the device must be online for the error
        // dialog to appear.
        online()
        Robolectric.buildActivity(StartActivity::class.java, launcher).setup().use {
            tapOnTheTripleAccountPanel(it.get(), "Sign in with Apple")
            // The texts of the dialogs shown (the invalid-app dialog is one of them).
            val texts = { ShadowDialog.getShownDialogs().flatMap { d -> d.window!!.decorView.descendants() }.mapNotNull { v -> (v as? TextView)?.text?.toString() } }
            idleUntil { "Something went wrong" in texts() }
            // The texts found are passed as the failure message, so a failing run shows what the
            // dialogs held instead.
            assertTrue(texts().toString(), "Something went wrong" in texts())
        }
    }
}
