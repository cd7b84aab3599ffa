/*
 * Screen that sends a password reset email for the account held in the session. The address shown
 * comes from sessionLogic, and the submit button, guarded against repeated clicks, launches the
 * request. On success the button is restyled as sent and a toast confirms it; failures go to
 * errorHandler.
 */
package com.telretec.triple.view

import androidx.lifecycle.lifecycleScope
import app.view.setOnSingleClickListener
import com.telretec.triple.R
import com.telretec.triple.databinding.ActivityResetPasswordBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.extras.BackClickListener
import app.logic.SessionLogic
import app.extension.showToast

class ResetPasswordActivity : RegularActivity<ActivityResetPasswordBinding>() {

    @Inject
    lateinit var sessionLogic: SessionLogic

    override val token: String get() = getString(R.string.reset_password_title)

    override val code: Int get() = R.string.page_name_reset_password

    override fun onViewReady() {

        // A missing stored email shows an empty field.
        binding.emailText.setText(sessionLogic.getEmail() ?: "")

        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))

        binding.submitButton.setOnSingleClickListener(
                onClick = { sendPasswordResetEmail() }
        )
    }

    override fun createViewBinding() = ActivityResetPasswordBinding.inflate(layoutInflater)

    private fun sendPasswordResetEmail() {

        // The UI changes below run only if sendPasswordResetEmail returns without throwing.
        // Otherwise errorHandler takes the exception and the button stays unchanged, so it can be
        // pressed again.
        addJob(lifecycleScope.launch(errorHandler) {

            sessionLogic.sendPasswordResetEmail()

            binding.submitButton.setText(R.string.reset_password_email_sent)
            binding.submitButton.setTextColor(getColor(R.color.submitted_button_text))
            binding.submitButton.setBackgroundResource(R.drawable.bg_submitted_button)

            showToast(R.string.reset_password_email_sent_message)
        })
    }

}
