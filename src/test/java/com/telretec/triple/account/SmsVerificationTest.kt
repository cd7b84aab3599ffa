package com.telretec.triple.account

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.di2.signUpAndSignIn
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.view.SmsVerificationActivity
import localapi.LocalApiServer
import localapi.o
import localapi.s
import android.os.Looper
import java.time.Duration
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class SmsVerificationTest {

    @get:Rule val newProcess = NewProcess()


    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /** The SMS Retriever's broadcast as Play services delivers it to the receiver the screen registered. */
    private fun smsArrives(message: String) {
        // Play services holds the permission the receiver was registered with; here the test sends in its place.
        shadowOf(context).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND")
        context.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message))
    }

    @Test
    fun theCodeInARetrievedSmsVerifiesTheNumberAndAWrongCodeKeepsTheScreenOpen() {
        context.signUpAndSignIn("sms1@example.com")
        // The calling codes come from Remote Config, which this host can't reach: the app's in-app defaults hold them.
        val intent = Intent(context, SmsVerificationActivity::class.java).putExtra("smsVerificationMode", "REGISTER")
        Robolectric.buildActivity(SmsVerificationActivity::class.java, intent).setup().use { controller ->
            val screen = controller.get()
            screen.binding.searchInput.setText("1012345678")
            // The screen ignores taps within 500 ms of the clock's start (a device has been up far longer).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            screen.binding.submitButton.performClick()
            val sent = { LocalApiServer.store.all("mails").lastOrNull { it.s("to") == "+821012345678" } }
            idleUntil { sent() != null }
            val code = sent()!!.s("code")!!

            smsArrives("[Triple] 000000 is not it")
            idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("The code does not match", ShadowToast.getTextOfLatestToast())
            assertFalse(screen.isFinishing)

            smsArrives("<#> [Triple] Your code is $code. FA+9qCX9VSu")
            idleUntil { screen.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            assertEquals("1012345678", shadowOf(screen).resultIntent.getStringExtra("userPhoneNumber"))
            val me = LocalApiServer.store.all("users").single { it.s("email") == "sms1@example.com" }
            assertEquals("+821012345678", me.o("userPhone")?.s("phoneNumber"))
        }
    }
}
