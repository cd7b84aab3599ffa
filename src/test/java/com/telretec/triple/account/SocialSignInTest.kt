package com.telretec.triple.account

import com.google.firebase.auth.FirebaseAuth
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.di2.appInstance
import app.logic.AuthenticateLogic
import com.navercorp.nid.NaverIdLoginSDK
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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


    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    @Test
    fun eachSocialSignInTheUserCancelsEndsWithoutASignIn() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // The Naver SDK is process-wide and the app initializes it once per process; earlier tests' apps in this JVM
        // already did, so put it back as a new process has it before this app builds its Naver provider.
        NaverIdLoginSDK::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        // Likewise the Firebase Auth user of an earlier test's sign-up: this user has none.
        FirebaseAuth.getInstance().signOut()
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
