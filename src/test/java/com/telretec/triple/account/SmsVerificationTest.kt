package com.telretec.triple.account

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import authentication.viewmodel.SmsVerificationViewModel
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
import org.junit.Assert.assertNull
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
    fun aCodeSentBeforeTheNumberWasEditedDoesNotVerifyTheEditedNumber() {
        context.signUpAndSignIn("sms2@example.com")
        val intent = Intent(context, SmsVerificationActivity::class.java).putExtra("smsVerificationMode", "REGISTER")
        Robolectric.buildActivity(SmsVerificationActivity::class.java, intent).setup().use { controller ->
            val screen = controller.get()
            fun codeSentTo(number: String) = LocalApiServer.store.all("mails").lastOrNull { it.s("to") == number }?.s("code")
            screen.binding.searchInput.setText("1012345678")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            screen.binding.submitButton.performClick()
            // The app has the server's answer (the number's id) before the user edits the number.
            fun answered() = ViewModelProvider(screen)[SmsVerificationViewModel::class.java].isVerified.value == true
            idleUntil { codeSentTo("+821012345678") != null && answered() }
            val oldCode = codeSentTo("+821012345678")!!

            // The user corrects the number before the code for the first one comes in.
            screen.binding.searchInput.setText("1087654321")
            smsArrives("<#> [Triple] Your code is $oldCode. FA+9qCX9VSu")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // A code is asked for the corrected number; the old code, entered again, is checked against it.
            screen.binding.submitButton.performClick()
            idleUntil { codeSentTo("+821087654321") != null && answered() }
            smsArrives("<#> [Triple] Your code is $oldCode. FA+9qCX9VSu")
            idleUntil { ShadowToast.getTextOfLatestToast() == "The code does not match" }
            assertFalse(screen.isFinishing)
            val me = LocalApiServer.store.all("users").single { it.s("email") == "sms2@example.com" }
            assertNull(me.o("userPhone"))
        }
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
