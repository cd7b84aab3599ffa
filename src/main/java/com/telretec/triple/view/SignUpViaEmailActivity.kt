/*
 * Runs the first step of email sign-up: it collects an email, optionally obtains a reCAPTCHA
 * token, and asks the view model to start email verification. Setup binds the view model, installs
 * listeners and observers, then signs out any current Firebase user. The confirm button leads
 * through `verifyEmailWithRecaptcha` to `verifyEmail`, which calls `requestEmailAuthentication`.
 * The view model replies on `authResultFlow`, and a success there opens the authentication screen.
 * When that screen returns under request code 105, its token is relayed to this screen's caller in
 * the same "token" extra the sign-in screen uses.
 */
package com.telretec.triple.view

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.InputToolbarBinding
import com.telretec.triple.view.widget.TripleInputText
import app.feature.image.CommonAlertDialog
import app.extension.showToast
import app.extras.FinishClickListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.logic.AuthenticateLogic
import app.logic.SignUpResult
import app.recaptcha2.GetRecaptchaManifest
import app.recaptcha2.RecaptchaTokenProvider
import app.di2.ResourceIds2
import app.view.setOnSingleClickListener
import app.util.KeyboardUtils
import authentication.viewmodel.SignUpViaEmailViewModel
import javax.inject.Inject

@AndroidEntryPoint
class SignUpViaEmailActivity :
    SignUpViaEmailBaseActivity<InputToolbarBinding>() {

    private val signUpViewModel by viewModels<SignUpViaEmailViewModel>()


    @Inject
    lateinit var authenticateLogic: AuthenticateLogic

    @Inject
    lateinit var getRecaptchaManifest: GetRecaptchaManifest

    @Inject
    lateinit var getCaptchaTokenUseCase: RecaptchaTokenProvider

    override val code: Int
        get() = ResourceIds2.signUpViaEmailCode

    override val token: String
        get() = getString(ResourceIds2.signUpViaEmailLabel)

    override fun createViewBinding() = InputToolbarBinding.inflate(layoutInflater)

    override fun onPreViewSetup() {

        // 101 is the data binding variable id that receives the view model
        binding.setVariable(101, signUpViewModel)
        setUpListeners()
        observeViewModel()

        // Any Firebase session that is already signed in is ended each time this screen is set up,
        // after the observers are attached.
        if (authenticateLogic.isSignedIn()) {
            FirebaseAuth.getInstance().signOut()
        }
    }

    private fun setUpListeners() {

        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))

        binding.confirmButton.setOnSingleClickListener {
            verifyEmailWithRecaptcha()
        }
    }

    private fun observeViewModel() {

        signUpViewModel.errorEvent.observe(lifecycleOwner, errorHandler)

        signUpViewModel.loadingEvent.observe(lifecycleOwner) { setLoadingVisible(it) }

        // Each emission shows the same toast, and its value is ignored.
        signUpViewModel
            .emailTakenFlow
            .observe(lifecycleOwner) {
                showToast(getString(ResourceIds2.emailTakenMessage))
            }

        // `errorHandler` also serves as this coroutine's context element, so failures during
        // collection reach it. `flowWithLifecycle` stops collecting below the STARTED state and
        // resumes afterwards. `collectLatest` cancels handling of a result still in progress when
        // a newer one arrives.
        lifecycleScope.launch(errorHandler) {
            signUpViewModel.authResultFlow
                .flowWithLifecycle(lifecycle)
                .collectLatest { authResult ->
                    when (authResult) {
                        is SignUpResult.Exception -> {
                            errorHandler(authResult.e)
                        }
                        is SignUpResult.StatusMessage -> {
                            // A status message is built into a dialog with a single confirm
                            // button.
                            CommonAlertDialog(this@SignUpViaEmailActivity)
                                .setMessage(authResult.message)
                                .setPositiveButtonCallback(ResourceIds2.dialogConfirm)
                                .create()
                        }
                        is SignUpResult.Success -> {
                            // The email, the verification token and the reCAPTCHA token, which is
                            // null when reCAPTCHA is off, go on to the next screen.
                            navigator.openSignUpAuthentication(
                                authResult.email,
                                authResult.emailVerificationToken,
                                authResult.reCaptchaToken
                            )
                        }
                    }
                }
        }
    }

    private fun finishWithToken(token: String) {
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra("token", token)
        )
        finish()
    }

    private fun verifyEmail(reCaptchaToken: String?) {
        // An invalid email resets the field's validation status to NONE and shows a toast. No
        // request is sent.
        if (!signUpViewModel.isEmailValid()) {
            TripleInputText.applyStatus(binding.inputText, TripleInputText.ValidationState.NONE)
            showToast(ResourceIds2.invalidEmail)
            return
        }
        KeyboardUtils.hideSoftKeyboard(this)
        // The email is read from the input view itself.
        signUpViewModel.requestEmailAuthentication(binding.inputText.getContentsEditText(), reCaptchaToken)
        logAction(ResourceIds2.eventRequestEmailAuthentication)
    }

    private fun verifyEmailWithRecaptcha() {

        // The manifest is read on every click. When reCAPTCHA is enabled, the token is fetched in
        // a coroutine, and a failure goes to `errorHandler` before `verifyEmail` is reached. The
        // verified event is logged after `verifyEmail` returns, including when it returned early
        // for an invalid email.
        if (getRecaptchaManifest().enabled) {
            lifecycleScope.launch(errorHandler) {
                val reCaptchaToken = getCaptchaTokenUseCase(RecaptchaAction.SIGNUP)
                verifyEmail(reCaptchaToken)
                logAction(ResourceIds2.eventRecaptchaVerified)
            }
        } else {
            // With reCAPTCHA disabled, verification runs at once without a token.
            verifyEmail(null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 105: request code of the screen that returns the sign-up token
        if (requestCode == 105) {
            // A successful result that carries no "token" extra leaves this screen open. Any other
            // result code closes it.
            if (resultCode == Activity.RESULT_OK) {
                data?.getStringExtra("token")?.let { finishWithToken(it) }
            } else {
                finish()
            }
        }
    }
}
