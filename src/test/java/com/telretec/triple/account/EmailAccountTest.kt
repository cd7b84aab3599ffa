package com.telretec.triple.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.binding2.ProfileBinding2
import app.checklist.AuthenticateFragment
import app.di2.ResourceIds2
import app.di2.appInstance
import app.di2.signUpAndSignIn
import app.event3.AuthProvider
import app.event3.Credential
import app.growth.AppDataStore
import app.logic.UserLogic
import app.mainmenu.MainMenuFragment
import app.servicemain.ServiceMainFragment
import authentication.viewmodel.SignUpViaEmailViewModel
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.dragUpToAndTap
import com.telretec.triple.tools.semanticsNodes
import com.telretec.triple.tools.tap
import com.telretec.triple.view.AcceptTermsActivity
import com.telretec.triple.view.ForgotPasswordActivity
import com.telretec.triple.view.RegisterActivity
import com.telretec.triple.view.SentEmailForPasswordResetActivity
import com.telretec.triple.view.SignInViaEmailActivity
import com.telretec.triple.view.SignUpViaEmailActivity
import com.telretec.triple.view.SignUpViaEmailAuthenticationActivity
import com.telretec.triple.view.SignUpViaEmailPasswordActivity
import com.telretec.triple.view.StartActivity
import com.telretec.triple.view.VerifyEmailActivity
import java.net.URL
import java.security.Security
import java.time.Duration
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Signing in and up by e-mail, e-mail verification and password reset, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class EmailAccountTest {

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply {
        signAsForeignBuild()
        LocalApiServer.start()
    }
    /**
     * A getter, so each use asks the current app's graph.
     */
    private val userLogic get() = context.appInstance(UserLogic::class.java)

    /** What the stand-in mailed to [to], newest first, as its JSON text. */
    private fun mails(to: String) = URL("http://127.0.0.1:${LocalApiServer.PORT}/dev/mails?to=$to").readText()

    /**
     * A null intent is left to Robolectric's default, while a given one is pointed at type; the
     * main looper is idled once the activity is set up.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): ActivityController<A> =
        Robolectric.buildActivity(type, intent?.setClass(context, type)).setup().also { shadowOf(Looper.getMainLooper()).idle() }

    /** Types [text] over what [field] holds, as an on-screen keyboard does: through its input connection (none without an input type). */
    private fun type(field: View, text: String) = field.descendants().filterIsInstance<EditText>().single().let { edit ->
        edit.onCreateInputConnection(EditorInfo())!!.run { setSelection(0, edit.length()); commitText(text, 1) }
    }

    /**
     * Signs a user up, logs out, then signs back in through the start sheet and the e-mail form.
     */
    @Test
    fun signInByEmailChecksTheFormAndTheStartLogsInWithTheReturnedToken() {
        context.signUpAndSignIn("sign.in@example.com")
        runBlocking { userLogic.logOut() }
        until { shadowOf(context).peekNextStartedActivity() != null } // the logout ends by reopening the start
        // A user comes back later, when the app has saved the sign-up as the last sign-in: it does so after the sign-up
        // returns (a coroutine on the main looper edits its DataStore), so the test waits for the store to hold it.
        val store = context.appInstance(AppDataStore::class.java)
        // Compares with the key of an e-mail credential; until idles the looper, so the store's
        // coroutine can finish.
        until { runBlocking { store.getLastLoginCredential() } == Credential.TripleCredential(AuthProvider.EMAIL).key }

        val start = open(StartActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        // The sign-in screen reads the last sign-in (by e-mail) while the sheet's first bind plays out (300 ms of the host's
        // clock, as on a device); the sheet then opens by itself and its e-mail button is touched.
        val sheet = (start.get().supportFragmentManager.findFragmentByTag("AuthenticateFragment") as AuthenticateFragment).binding.includedBinding
        // The sheet's button appears only after its first bind has played out.
        until { sheet.cancelButton.isShown }
        // The lambda yields the button only while it is shown, so the helper drags and taps only
        // once the button is reachable.
        start.get().dragUpToAndTap { sheet.cancelButton.takeIf { it.isShown } }
        // The e-mail sign-in screen must be the next activity started for a result.
        val signInIntent = startedFrom(start.get(), SignInViaEmailActivity::class.java)
        val form = open(SignInViaEmailActivity::class.java, signInIntent).get()
        // An address without a domain, which should be refused before any request.
        type(form.binding.primaryInput, "sign.in@")
        form.binding.secondaryInput.setText("secret123")
        // Lets text watchers and bindings see both inputs before the tap.
        shadowOf(Looper.getMainLooper()).idle()
        tap(form.binding.submitButton)
        // The refusal shows as the invalid-e-mail toast, and the form stays open.
        assertEquals(context.getString(ResourceIds2.invalidEmail), ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)

        // type replaces the whole field, so it now holds the full address.
        type(form.binding.primaryInput, "sign.in@example.com")
        shadowOf(Looper.getMainLooper()).idle()
        tap(form.binding.submitButton)
        until { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)

        // Hands the form's result to the start screen, as Android would on finish, and the start
        // then logs in with the token it carries.
        shadowOf(start.get()).receiveResult(signInIntent, Activity.RESULT_OK, shadowOf(form).resultIntent)
        until { userLogic.isLoggedIn() }
        assertEquals("sign.in@example.com", runBlocking { userLogic.me().email })
    }

    @Test
    fun signedOutTheMenusSignUpEntryLeadsThroughAddressMailedCodeAndPasswordToARegisteredSignedInUser() {
        val email = "sign.up@example.com"
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val start = open(StartActivity::class.java, launcher).get()
        (start.supportFragmentManager.findFragmentByTag("AuthenticateFragment") as AuthenticateFragment).onGoToMap() // "look around first"
        var main: ServiceMainFragment? = null
        // The lookup is kept in main from inside the lambda, so the fragment found last is used
        // once its view exists.
        until { main = start.supportFragmentManager.findFragmentByTag("ServiceMainFragment") as ServiceMainFragment?; main?.view != null }
        // Tapping the thumbnail opens the main menu as a child fragment.
        tap(main!!.binding.thumbImage)
        until { main!!.childFragmentManager.findFragmentByTag("MainMenuFragment")?.view != null }
        val menu = main!!.childFragmentManager.findFragmentByTag("MainMenuFragment") as MainMenuFragment
        // The header is the first view in the menu's tree that carries a ProfileBinding2.
        val header = menu.requireView().descendants().firstNotNullOf { v -> DataBindingUtil.getBinding<ProfileBinding2>(v) }
        // The signed-out header's sign-up entry: a picture a finger can reach, with its word.
        assertTrue(header.verifiedIcon.height > 0 && header.verifiedIcon.drawable != null && header.titleText.isShown && header.titleText.text.isNotBlank())
        tap(header.verifiedIcon)
        until { shadowOf(start).peekNextStartedActivityForResult() != null }
        val opened = shadowOf(start).nextStartedActivityForResult
        // Checks the screen and the request code together, as one pair.
        assertEquals(SignUpViaEmailActivity::class.java.name to 100, opened.intent.component?.className to opened.requestCode)

        val first = open(SignUpViaEmailActivity::class.java, opened.intent).get()
        type(first.binding.inputText, email)
        // After a second without typing the address is looked up; an unused one is accepted.
        until { ViewModelProvider(first)[SignUpViaEmailViewModel::class.java].isEmailValid() }
        tap(first.binding.confirmButton)
        // startedFrom waits for the next screen started for a result and checks its type.
        val codeIntent = startedFrom(first, SignUpViaEmailAuthenticationActivity::class.java)
        assertEquals(email, codeIntent.getStringExtra("email"))

        val codeScreen = open(SignUpViaEmailAuthenticationActivity::class.java, codeIntent).get()
        val code = Regex("\"code\"\\s*:\\s*\"(\\d{6})\"").find(mails(email))!!.groupValues[1]
        // The dialog shown before this point, kept so that a new one can be told apart.
        val shown = ShadowDialog.getLatestDialog()
        // Always a wrong code: 000000, or 111111 when the mailed code is 000000.
        type(codeScreen.binding.inputText, if (code == "000000") "111111" else "000000")
        tap(codeScreen.binding.actionButton)
        until { ShadowDialog.getLatestDialog() !== shown } // a wrong code is refused with a dialog
        // The refusal opens no next screen.
        assertTrue(shadowOf(codeScreen).peekNextStartedActivityForResult() == null)
        type(codeScreen.binding.inputText, code)
        tap(codeScreen.binding.actionButton)
        val passwordIntent = startedFrom(codeScreen, SignUpViaEmailPasswordActivity::class.java)
        assertEquals(email, passwordIntent.getStringExtra("email"))
        // Together with the address, the code screen passes on a verification token that is not
        // empty.
        assertTrue(!passwordIntent.getStringExtra("emailVerificationToken").isNullOrEmpty())

        // The provider installed here is removed by name in finally, whatever happens, so it does
        // not stay registered for later tests in the same JVM.
        HostKeyStore.install()
        try {
            val passwordScreen = open(SignUpViaEmailPasswordActivity::class.java, passwordIntent).get()
            passwordScreen.binding.secondInput.setText("secret123!")
            // Both fields hold the same password.
            passwordScreen.binding.firstInput.setText("secret123!")
            tap(passwordScreen.binding.submitButton)
            val registerIntent = startedFrom(passwordScreen, RegisterActivity::class.java)
            val register = open(RegisterActivity::class.java, registerIntent).get()
            // The terms screen that the register screen opens is answered with OK, as if the user
            // accepted.
            shadowOf(register).receiveResult(startedFrom(register, AcceptTermsActivity::class.java), Activity.RESULT_OK, Intent())
            register.binding.inputText.setText("Sun")
            tap(register.binding.confirmButton)
            // The register screen finishes once registration is done.
            until { register.isFinishing }
            // Each screen of the chain hands the token back to the one that opened it.
            shadowOf(passwordScreen).receiveResult(registerIntent, shadowOf(register).resultCode, shadowOf(register).resultIntent)
            // Results travel back in the reverse order of opening: register, password, code, then
            // the first screen.
            shadowOf(codeScreen).receiveResult(passwordIntent, shadowOf(passwordScreen).resultCode, shadowOf(passwordScreen).resultIntent)
            shadowOf(first).receiveResult(codeIntent, shadowOf(codeScreen).resultCode, shadowOf(codeScreen).resultIntent)
            assertTrue(first.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(first).resultCode)
            until { userLogic.isLoggedIn() }
            assertEquals(email to "Sun", runBlocking { userLogic.me().let { it.email to it.name } })
        } finally {
            Security.removeProvider(HostKeyStore.name)
        }
    }

    @Test
    fun verifyEmailMailsTheSignedInAddress() {
        context.signUpAndSignIn("verify.me@example.com")
        // Opened without an intent; the screen shows the signed-in user's address.
        val screen = open(VerifyEmailActivity::class.java).get()
        assertEquals("verify.me@example.com", screen.binding.titleText.text.toString())
        tap(screen.binding.actionButton)
        until { mails("verify.me@example.com").contains("EMAIL_VERIFICATION") }
    }

    @Test
    fun forgotPasswordMailsAResetCodeAndTheSentScreenResendsToTheEditedAddress() {
        // Two users, so the sent screen can resend to a second registered address.
        context.signUpAndSignIn("forgot.pw@example.com")
        context.signUpAndSignIn("forgot.pw2@example.com")
        // The prefilled address lacks its domain, so the button starts disabled.
        val forgot = open(ForgotPasswordActivity::class.java, Intent().putExtra("email", "forgot.pw@"))
        assertFalse(forgot.get().binding.confirmButton.isEnabled)
        forgot.get().binding.searchInput.setText("nobody@example.com")
        tap(forgot.get().binding.confirmButton)
        // A refusal counts whether it shows as a toast or as a dialog.
        until { ShadowToast.shownToastCount() > 0 || ShadowDialog.getLatestDialog() != null }
        assertFalse(forgot.get().isFinishing)

        forgot.get().binding.searchInput.setText("forgot.pw@example.com")
        tap(forgot.get().binding.confirmButton)
        until { forgot.get().isFinishing }
        assertTrue(mails("forgot.pw@example.com").contains("PASSWORD_RESET"))
        // The screen started next, which must be the sent screen.
        val sentIntent = shadowOf(forgot.get()).nextStartedActivity
        assertEquals(SentEmailForPasswordResetActivity::class.java.name, sentIntent.component?.className)

        val sent = open(SentEmailForPasswordResetActivity::class.java, sentIntent).get()
        // The title names the address the code went to.
        assertTrue(sent.binding.title.text.contains("forgot.pw@example.com"))
        sent.binding.searchInput.setText("forgot.pw2@example.com")
        tap(sent.binding.confirmButton)
        // The title changes to the edited address once the resend succeeds.
        until { sent.binding.title.text.contains("forgot.pw2@example.com") }
        assertTrue(mails("forgot.pw2@example.com").contains("PASSWORD_RESET"))
    }

    @Test
    fun resetPasswordMailsTheSignedInUser() {
        context.signUpAndSignIn("reset.pw@example.com")
        // A Compose screen, so it is read through its semantics tree.
        val compose = open(com.telretec.triple.feature.password.ResetPasswordActivity::class.java).get()
        fun nodes() = compose.semanticsNodes(merged = true)
        // The texts of a node, or an empty list when it has none.
        fun SemanticsNode.texts() = config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text }
        assertTrue(nodes().any { "reset.pw@example.com" in it.texts() })
        // The send button is found by its label.
        val send = compose.getString(app.R.string.app_forgot_send)
        // The send button takes its taps from the pointer, so it is tapped where it is laid out.
        compose.tap(nodes().single { send in it.texts() })
        // Exactly one reset mail, so one tap sends once.
        until { Regex("PASSWORD_RESET").findAll(mails("reset.pw@example.com")).count() == 1 }
    }
}
