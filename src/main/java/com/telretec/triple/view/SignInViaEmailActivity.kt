/*
 * Runs an email and password sign-in screen that hands a token back to whoever opened it. Setup
 * closes the screen if the email auth adapter is not waiting for a result. It then binds the view
 * model into the layout, wires the listeners, subscribes to view model events and raises the
 * keyboard on the email field. Submitting checks the input locally before `doSignIn` runs. Each
 * `Token` from `signInResult` ends the screen through `finishWithToken`.
 */
package com.telretec.triple.view

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import auth.EmailAuthAdapter
import auth.Token
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.FormBinding
import app.extension.showToast
import app.extras.FinishClickListener
import app.di2.ResourceIds2
import app.view.setOnSingleClickListener
import app.util.KeyboardUtils
import authentication.viewmodel.SignInViaEmailViewModel
import javax.inject.Inject

@AndroidEntryPoint
class SignInViaEmailActivity : SignInViaEmailBaseActivity<FormBinding>() {

    @Inject
    lateinit var emailAuthAdapter: EmailAuthAdapter

    private val signInViewModel by viewModels<SignInViaEmailViewModel>()

    override val code: Int
        get() = ResourceIds2.signInViaEmailCode

    override val token: String
        get() = getString(ResourceIds2.signInViaEmailLabel)

    override fun createViewBinding() = FormBinding.inflate(layoutInflater)

    override fun onPreViewSetup() {

        // Closes the screen when the email auth adapter reports it is not waiting for a sign-in
        // result.
        if (!emailAuthAdapter.isAwaitingResult()) {
            finish()
        }

        // 101 is the data binding variable id that receives the view model
        binding.setVariable(101, signInViewModel)
        setUpListeners()
        observeViewModel()
        binding.primaryInput.showKeyboard()
    }

    private fun setUpListeners() {

        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))

        binding.submitButton.setOnSingleClickListener {

            // The email is checked before the password. A bad email refocuses that field and shows
            // a toast, while a bad password only refocuses the password field. Neither path
            // reaches `doSignIn`.
            if (!signInViewModel.isEmailValidated()) {
                binding.primaryInput.showKeyboard()
                showToast(ResourceIds2.invalidEmail)
                return@setOnSingleClickListener
            }
            if (!signInViewModel.isPasswordValidated()) {
                binding.secondaryInput.showKeyboard()
                return@setOnSingleClickListener
            }

            val email = binding.primaryInput.getText().toString()
            val password = binding.secondaryInput.getText().toString()
            KeyboardUtils.hideSoftKeyboard(this)
            signInViewModel.doSignIn(email, password)
        }

        // The forgot-password screen is opened with whatever text is in the email field, whether
        // or not it is valid, and the action is logged.
        binding.label.setOnSingleClickListener {
            val email = binding.primaryInput.getText().toString()
            navigator.openForgotPassword(email)
            logAction(ResourceIds2.eventResetPassword)
        }

        // Either the Done action or an Enter key release sends the form through the same validated
        // submit path. Only `ACTION_UP` is matched, so one Enter press clicks once. The listener
        // returns true for every action, consuming it even when nothing is clicked.
        binding
            .secondaryInput
            .setOnEditorActionListener { _, actionId, keyEvent ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.submitButton.performClick()
                } else if (keyEvent != null
                    && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER
                    && keyEvent.action == KeyEvent.ACTION_UP
                ) {
                    binding.submitButton.performClick()
                }
                true
            }
    }

    private fun observeViewModel() {

        // Errors go to the base class handler, and loading events toggle the loading indicator.
        signInViewModel.errorEvent.observe(lifecycleOwner, errorHandler)

        signInViewModel.loadingEvent.observe(lifecycleOwner) { setLoadingVisible(it) }

        signInViewModel
            .signInResult
            .observe(lifecycleOwner) {
                finishWithToken(it)
            }
    }

    /**
     * The caller reads the result as `RESULT_OK` with the token string under the "token" extra.
     */
    private fun finishWithToken(authentication: Token) {
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra("token", authentication.token)
        )
        finish()
    }
}
