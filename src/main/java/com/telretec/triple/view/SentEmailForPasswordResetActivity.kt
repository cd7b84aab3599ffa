/*
 * Confirms that a password-reset email was sent and lets the user resend it, possibly to an edited
 * address. onPreViewSetup shows the initial address from the intent and places it in the input.
 * onViewReady wires the buttons and revalidates the input on each edit. The confirm button is
 * enabled only while the input matches Android's email pattern.
 */
package com.telretec.triple.view

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsHost
import app.view.setOnSingleClickListener
import app.extras.FinishClickListener
import app.binding2.SearchToolbarBinding
import app.extras.ExtrasReader
import app.util.KeyboardUtils
import kotlinx.coroutines.launch
import app.logic.AuthenticateLogic
import resources.R
import app.extension.showToast
import javax.inject.Inject

class SentEmailForPasswordResetActivity : SentEmailForPasswordResetBaseActivity<SearchToolbarBinding>(), AnalyticsHost {

    @Inject
    lateinit var authenticateLogic: AuthenticateLogic

    lateinit var initialEmail: String

    override fun onViewReady() {
        binding.confirmButton.setOnSingleClickListener {
            KeyboardUtils.hideKeyboard(activity)

            // The address is read at click time, so the message and the request both use the text
            // currently in the field.
            val email = binding.searchInput.text.toString()

            // Failures go to errorHandler through the coroutine context. The message and toast
            // come after the suspend call, so they are skipped if sending fails.
            lifecycleScope.launch(errorHandler) {
                authenticateLogic.sendPasswordResetEmail(email)
                showEmailMessage(email)
                showToast(R.string.auth_reset_password_email_has_been_sent)
            }.subscribeWithLoadingAlways()
        }

        binding.cancelButton.setOnSingleClickListener {
            finish()
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Revalidating on every keystroke keeps the confirm button in step with the
                // current text.
                updateResendButtonState()
            }
        })
    }

    override fun onPreViewSetup() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        showEmailMessage(initialEmail)
        binding.searchInput.setText(initialEmail)
        // This sets the button's initial state for the prefilled address; a value without an @
        // leaves it disabled.
        updateResendButtonState()
    }

    override fun createViewBinding(): SearchToolbarBinding {
        return SearchToolbarBinding.inflate(layoutInflater)
    }

    private fun showEmailMessage(email: String) {
        binding.title.text = getString(R.string.auth_reset_password_email_has_been_sent_with_email, email)
    }

    private fun updateResendButtonState() {
        val email = binding.searchInput.text.toString()
        binding.confirmButton.isEnabled = Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    override val token: String get() {
        return getString(R.string.sent_email_for_password_reset_screen)
    }

    override val code: Int get() {
        return R.string.screen_default
    }

    override fun readIntentExtras(intent: Intent) {
        // The email extra is required, and initialEmail is lateinit and read in onPreViewSetup.
        initialEmail = ExtrasReader.getRequiredStringExtra(intent, "email")
    }
}
