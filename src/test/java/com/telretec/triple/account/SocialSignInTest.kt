package com.telretec.triple.account

import com.google.firebase.auth.FirebaseAuth
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.di2.appInstance
import app.logic.AuthenticateLogic
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class SocialSignInTest {

    @get:Rule val newProcess = NewProcess()


    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    @Test
    fun eachSocialSignInTheUserCancelsEndsWithoutASignIn() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val auth = context.appInstance(AuthenticateLogic::class.java)
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val outcomes = linkedMapOf<String, Any?>()
            val choices = linkedMapOf<String, suspend () -> Any>(
                "kakao" to { auth.authenticateViaKakao(activity) },
                "naver" to { auth.authenticateViaNaver(activity) },
                "apple" to { auth.authenticateViaApple(activity) {} },
            )
            choices.forEach { (name, signIn) ->
                activity.lifecycleScope.launch { outcomes[name] = runCatching { signIn() }.exceptionOrNull()?.javaClass?.simpleName ?: "signed in" }
                idleUntil { name in outcomes }
            }
            // Kakao and Naver end the sign-in as cancelled (nothing to report); Apple reports its cancelled sign-in.
            assertEquals(mapOf("kakao" to "CancellationException", "naver" to "CancellationException", "apple" to "FirebaseAuthException"), outcomes)
            assertFalse(auth.isSignedIn())
        }
    }
}
