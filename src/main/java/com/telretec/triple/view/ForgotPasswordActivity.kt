/*
 * Collects an email address and enables the send button only while the text matches Android's
 * email pattern. On send it calls sendPasswordResetEmail, then opens the reset-sent screen and
 * finishes.
 */
package com.telretec.triple.view

import analytics.AnalyticsHost
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding2.SearchBarBinding
import app.extras.ExtrasReader
import app.extras.FinishClickListener
import javax.inject.Inject
import app.util.KeyboardUtils
import kotlinx.coroutines.launch
import app.logic.AuthenticateLogic
import res.ResourceIds
import app.view.setOnSingleClickListener

class ForgotPasswordActivity : ForgotPasswordHostBase<SearchBarBinding>(), AnalyticsHost {

    @Inject lateinit var authenticateLogic: AuthenticateLogic

    /**
     * Optional prefill from the intent; updateSendButtonState uses its own local of the same name,
     * read from the input field.
     */
    private var email: String? = null

    override val code: Int get() = ResourceIds.screen_code_forgot_password

    override val token: String get() = getString(ResourceIds.intro_analytics_track_token)

    override fun readIntentExtras(intent: Intent) {
        email = ExtrasReader.getStringExtraOrNull(intent, "email")
    }

    override fun onViewReady() {
        binding.searchInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(charSequence: Editable?) {
                // DO NOTHING
            }

            override fun beforeTextChanged(charSequence: CharSequence?,
                start: Int, count: Int, after: Int) {
                // DO NOTHING
            }

            // Revalidates on every text change, so typing, deleting and the programmatic setText
            // in onPreViewSetup all refresh the button.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                updateSendButtonState()
            }
        })
        binding.confirmButton.setOnSingleClickListener { onSendClick(it) }
    }

    override fun onPreViewSetup() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        if (email != null) {
            binding.searchInput.setText(email)
        }
        // Runs after the optional prefill, so the button starts enabled only when the prefilled
        // text is a valid address; with no extra, the empty field leaves it disabled.
        updateSendButtonState()
    }

    override fun createViewBinding(): SearchBarBinding {
        return SearchBarBinding.inflate(layoutInflater)
    }

    private fun onSendClick(view: View) {
        KeyboardUtils.hideKeyboard(activity)
        // The address is read at click time and not checked again here; the disabled button is
        // what keeps invalid text from being sent.
        val emailAddr = binding.searchInput.text.toString()
        lifecycleScope.launch(errorHandler) {
            authenticateLogic.sendPasswordResetEmail(emailAddr)
            // These run only if sendPasswordResetEmail returns without throwing; on failure the user
            // stays on this screen.
            navigator.openPasswordResetSent(emailAddr)
            finish()
        }.subscribeWithLoadingAlways()
    }

    private fun updateSendButtonState() {
        val email = binding.searchInput.text.toString()
        val isValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        binding.confirmButton.isEnabled = isValid
    }
}
