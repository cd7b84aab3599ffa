/*
 * Resends the account verification email and shows the stored address as the title, which is empty
 * when no email is known. A tap calls sessionLogic.resetUser in lifecycleScope. Only if that call
 * returns without throwing does the button change to its sent text, color and background and a
 * toast appear. A failure goes to errorHandler and leaves the button as it was.
 */
package com.telretec.triple.view

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.setClickListener
import app.extension.getColor
import app.extension.showToastResId
import app.binding2.ToolbarScreenBinding
import kotlinx.coroutines.launch
import app.extras.FinishClickListener
import app.logic.SessionLogic
import app.di2.ColorResources
import app.di2.DrawableResources
import resources.StringResources
import javax.inject.Inject

class VerifyEmailActivity : BaseVerifyEmailActivity<ToolbarScreenBinding>() {

    @Inject
    lateinit var sessionLogic: SessionLogic

    override fun createViewBinding(): ToolbarScreenBinding = ToolbarScreenBinding.inflate(layoutInflater)

    override fun onPreViewSetup() {
        // A missing email shows an empty title.
        binding.titleText.text = sessionLogic.getEmail() ?: ""
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        binding.actionButton.setClickListener { onSendButtonClick(it) }
    }

    private fun onSendButtonClick(view: View) {
        sendVerificationEmail()
    }

    private fun sendVerificationEmail() {
        lifecycleScope.launch(errorHandler) {
                // The button and toast updates below run only after this call completes normally.
                sessionLogic.resetUser()
                binding.actionButton.setText(StringResources.LOGIN_MAIL13)
                binding.actionButton.setTextColor(getColor(ColorResources.SENT_BUTTON_TEXT))
                binding.actionButton.setBackgroundResource(DrawableResources.SENT_BUTTON_BACKGROUND)
                this@VerifyEmailActivity.showToastResId(StringResources.LOGIN_MAIL05)
            }.subscribeWithLoading()
    }

    /**
     * Screen id and name passed to the base class for screen tracking.
     */
    override val code: Int
        get() = StringResources.VERIFY_EMAIL_SCREEN

    override val token: String
        get() = getString(StringResources.VERIFY_EMAIL_SCREEN_NAME)
}
