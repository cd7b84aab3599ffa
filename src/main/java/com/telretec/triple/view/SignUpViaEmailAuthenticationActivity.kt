/*
 * Runs the email-code step of sign-up: the user types the code sent by email, the view model
 * checks it, and the screen acts on the result. Clicks call into the view model, and two result
 * flows are collected while the activity is at least started. A valid code leads to the register
 * screen when an encrypted password is already held, otherwise to the password screen. Screens
 * opened from here report back through onActivityResult, which returns a token to the caller,
 * resubmits the email and password, or closes this screen.
 */
package com.telretec.triple.view

import analytics.AnalyticsHost
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.view.setOnSingleClickListener
import security.crypto.TextCipher
import app.binding2.InputTextBinding
import app.feature.image.CommonAlertDialog
import app.ext.getBooleanOrNull
import app.ext.getString
import javax.inject.Inject
import app.extension.hideKeyboard
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.extras.FinishClickListener
import app.logic.EmailVerificationResult
import app.logic.SignUpResult
import resources.R
import app.extension.showToastResId
import authentication.viewmodel.SignUpViaEmailAuthenticationViewModel

class SignUpViaEmailAuthenticationActivity : SignUpViaEmailAuthenticationBaseActivity<InputTextBinding>(), AnalyticsHost {

    @Inject
    lateinit var cipher: TextCipher

    override val token: String
        get() = getString(R.string.desc_title_reset_password_auth_via_email)

    override val code: Int
        get() = R.string.code_sign_up_auth_via_email

    private val viewModel: SignUpViaEmailAuthenticationViewModel by viewModels()

    override fun readIntentExtras(intent: Intent) {
        intent.getString("email")
    }

    override fun createViewBinding(): InputTextBinding {
        return InputTextBinding.inflate(layoutInflater)
    }

    override fun onViewReady() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))

        // The outcome of this check arrives later through emailVerificationResult, not from this
        // call.
        binding.actionButton.setOnSingleClickListener {
            onVerifyEmailClick(it)
        }

        // Tapping the title view asks for a new code to be emailed.
        binding.titleView.setOnSingleClickListener {
            onResendClick(it)
        }
    }

    override fun onPreViewSetup() {
        // binding variable id of the view model
        binding.setVariable(101, viewModel)
        setUpViewModel()
    }

    private fun setUpViewModel() {
        // Errors and loading state come as observed values, while the two result streams below are
        // flows.
        viewModel.errorEvent.observe(lifecycleOwner, errorHandler)
        viewModel.loadingEvent.observe(lifecycleOwner) { setLoadingVisible(it) }

        // errorHandler is the coroutine context of each collector and is also called directly for
        // Exception results, so both paths report errors the same way.
        lifecycleScope.launch(errorHandler) {
            viewModel.signUpResult
                .flowWithLifecycle(lifecycle)
                .collect {
                    when(it) {
                        is SignUpResult.Success -> {
                            showToastResId(R.string.toast_email_verification_sent)
                        }
                        is SignUpResult.StatusMessage -> {
                            // A status message only informs the user; its single OK button just
                            // dismisses the dialog.
                            CommonAlertDialog(this@SignUpViaEmailAuthenticationActivity)
                                .setMessage(it.message)
                                .setPositiveButtonCallback(R.string.ok)
                                .create()
                        }
                        is SignUpResult.Exception -> {
                            errorHandler.invoke(it.e)
                        }
                    }
                }
        }

        lifecycleScope.launch(errorHandler) {
            viewModel.emailVerificationResult
                .flowWithLifecycle(lifecycle)
                .collect {
                    when(it) {
                        is EmailVerificationResult.Valid -> {
                            // The countdown is stopped before leaving this screen.
                            viewModel.cancelCountdown()

                            val email = viewModel.email.value
                            // The password is held encrypted and is decrypted only at the moment
                            // it is passed to openRegister.
                            val encryptedPassword = viewModel.password.value

                            // A non-empty password means the user already chose one, so the
                            // password screen is skipped.
                            if (encryptedPassword.isNotEmpty()) {
                                val password = cipher.decrypt(encryptedPassword)
                                navigator.openRegister(
                                    email,
                                    password,
                                    it.emailVerificationToken,
                                    viewModel.recaptchaToken
                                )
                            } else {
                                // With no password yet, only the email and the two tokens go
                                // forward.
                                navigator.openSignUpPassword(
                                    email,
                                    it.emailVerificationToken,
                                    viewModel.recaptchaToken
                                )
                            }
                        }
                        is EmailVerificationResult.Invalid -> {
                            CommonAlertDialog(this@SignUpViaEmailAuthenticationActivity)
                                .setTitle(it.message)
                                .setPositiveButtonCallback(R.string.ok)
                                .create()

                            logAction(R.string.action_verify_email_with_invalid_token)
                        }
                        is EmailVerificationResult.Expired -> {
                            // For an expired code, Resend requests a new email and Cancel only
                            // closes the dialog.
                            CommonAlertDialog(this@SignUpViaEmailAuthenticationActivity)
                                .setTitle(it.message)
                                .setPositiveButtonCallback(R.string.resend) {
                                    viewModel.requestEmailAuthentication()
                                }
                                .setNegativeButtonCallback(R.string.cancel)
                                .create()

                            logAction(R.string.action_verify_email_with_expired_token)
                        }
                        is EmailVerificationResult.Exception -> {
                            errorHandler.invoke(it.e)
                        }
                    }
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request codes 100 and 105 are handled; other results are left to the base class.
        if (requestCode == 100 || requestCode == 105) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // A RESULT_OK with no "token" extra does nothing, and this screen stays open.
                    data?.getStringExtra("token")?.let {
                        returnToken(it)
                    }
                }
                // Result code 1 leads to a resubmit only when "registerEmailVerificationFailed" is
                // true; if that flag is false or missing, nothing happens.
                1 -> {
                    if (data?.getBooleanOrNull("registerEmailVerificationFailed") == true) {
                        // The "password" extra goes on as the encrypted value that
                        // proceedSignupInput expects.
                        submitEmailPassword(
                            data.getString("email"),
                            data.getString("password")
                        )
                        return
                    }
                }
                else -> {
                    // Any other result code closes this screen too; for example RESULT_CANCELED
                    // (0) ends up here.
                    finish()
                }
            }
        }
    }

    private fun submitEmailPassword(email: String, encryptedPassword: String) {
        viewModel.proceedSignupInput(email, encryptedPassword)
    }

    private fun returnToken(token: String) {
        // The caller gets RESULT_OK with the same "token" extra key this screen reads from its own
        // child screens.
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(
                "token",
                token
            )
        )
        finish()
    }

    private fun onVerifyEmailClick(v: View) {
        // The entered code goes to the view model as it is.
        val authentication = binding.inputText.getContentsEditText()
        viewModel.verifyEmailAuthentication(authentication)
        hideKeyboard()

        logAction(R.string.action_verify_email_auth)
    }

    private fun onResendClick(v: View) {
        // A resend request from here does the same as the Resend button on the expired-code
        // dialog.
        viewModel.requestEmailAuthentication()
        hideKeyboard()

        logAction(R.string.action_request_email_auth)
    }
}
