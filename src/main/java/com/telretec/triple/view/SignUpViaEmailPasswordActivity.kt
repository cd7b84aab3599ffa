/*
 * Lets the user choose and confirm a password as the last step of email sign-up, then hands off to
 * registration and passes its outcome back to the caller. Setup binds the view model, wires the
 * toolbar, submit button and keyboard actions, and observes the view model's events. A valid
 * submit hides the keyboard and asks the navigator to open registration with the email, password
 * and both tokens held by the view model. Results arriving under request code 100 either return a
 * token, forward the returned Intent, or just close this screen.
 */
package com.telretec.triple.view

import android.content.Intent
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import app.binding2.ToolbarInputBinding
import app.view.setOnSingleClickListener
import app.extras.FinishClickListener
import app.logging.Logger
import app.di2.ResourceIds2
import app.extension.showToast
import app.util.KeyboardUtils
import authentication.viewmodel.SetPasswordViewModel
import java.util.Objects

class SignUpViaEmailPasswordActivity : SignUpViaEmailPasswordBaseActivity<ToolbarInputBinding>() {

    private val viewModel: SetPasswordViewModel by viewModels()

    override fun createViewBinding() =
        ToolbarInputBinding.inflate(layoutInflater)

    override val code get() = ResourceIds2.signUpPasswordScreenCode

    /**
     * The view model is bound into the layout before listeners and observers are attached, so
     * clicks and LiveData callbacks act on that same instance.
     */
    override fun onPreViewSetup() {
        binding.setVariable(101, viewModel)

        setupListeners()
        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 is handled; results for any other code are ignored.
        when (requestCode) {
            100 -> {
                when (resultCode) {
                    RESULT_OK -> {
                        // A RESULT_OK with no data or no "token" extra does nothing, so this
                        // screen stays open.
                        data?.getStringExtra("token")?.let { token ->
                            finishWithToken(token)
                        }
                    }
                    // Result code 1 forwards the returned Intent unchanged to this screen's
                    // caller; null data leaves the screen open.
                    1 -> {
                        data?.let { finishWithResult(it) }
                    }
                    else -> {
                        // Finishing without setResult gives the caller the default
                        // RESULT_CANCELED.
                        finish()
                    }
                }
            }
        }
    }

    private fun finishWithToken(token: String) {
        val result = Intent()
            .putExtra("token", token)
        setResult(RESULT_OK, result)
        finish()
    }

    private fun finishWithResult(data: Intent) {
        setResult(1, data)
        finish()
    }

    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))

        // The password is checked before the confirmation, so only the first failing check shows
        // its toast. A request is sent only when both checks pass.
        binding.submitButton.setOnSingleClickListener {
            if (viewModel.isPasswordValid().not()) {
                binding.secondInput.showKeyboard()
                showToast(ResourceIds2.passwordInvalid)
            } else if (viewModel.isPasswordConfirmValid().not()) {
                binding.firstInput.showKeyboard()
                showToast(ResourceIds2.passwordConfirmMismatch)
            } else {
                val email = viewModel.email
                // The email comes from the view model, but the password is read from the second
                // input's text.
                val password = binding.secondInput.getContentsEditText()

                KeyboardUtils.hideKeyboard(this)
                requestSignUp(email, password)
                logAction(ResourceIds2.signUpClickEvent)
            }
        }

        // IME Done, or an Enter key release, submits the form. Returning true consumes every
        // action, including Enter key-down.
        binding.firstInput.setOnEditorActionListener { _, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    binding.submitButton.performClick()
                }
                else -> {
                    if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (event?.action == KeyEvent.ACTION_UP ) {
                            binding.submitButton.performClick()
                        }
                    }
                }
            }
            true
        }
    }

    private fun observeViewModel() {
        // On missing input, the screen logs whether the verification token is empty, with the
        // current stack, then shows a toast and closes.
        viewModel.missingRequiredInput.observe(this) {
            if (it) {
                viewModel.email.length
                val message = "token=${viewModel.emailVerificationToken.isEmpty()}"
                // Log the missing input together with the current call stack
                val stackTrace = StringBuilder()
                for (element in Thread.currentThread().stackTrace) {
                    stackTrace.append(element.toString())
                    stackTrace.append("\n")
                }
                Logger.error("${String::class.java.name} : $message} \n$stackTrace")
                Objects.toString(Unit)

                showToast(ResourceIds2.signUpMissingInput)
                finish()
            }
        }

        viewModel.errorEvent.observe(lifecycleOwner, errorHandler)

        viewModel.loadingEvent.observe(lifecycleOwner) { setLoadingVisible(it) }
    }

    private fun requestSignUp(email: String, password: String) {
        // Both tokens are read from the view model at click time and may be empty.
        navigator.openRegister(email, password, viewModel.emailVerificationToken, viewModel.recaptchaToken)
    }

    override val token get() = getString(ResourceIds2.signUpPasswordScreenName)

}
