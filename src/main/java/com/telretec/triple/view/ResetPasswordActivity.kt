package com.telretec.triple.view

import androidx.lifecycle.lifecycleScope
import app.view.setOnSingleClickListener
import com.telretec.triple.R
import com.telretec.triple.databinding.ActivityResetPasswordBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.extras.BackClickListener
import logic.SettingsLogic
import ui.getColorCompat
import app.extension.showToast

class ResetPasswordActivity : Hilt_ResetPasswordActivity<ActivityResetPasswordBinding>() {

    @Inject
    lateinit var settings: SettingsLogic

    override fun getScreenTitle(): String = getString(R.string.reset_password_title)

    override fun getPageNameResId() = R.string.page_name_reset_password

    override fun initView() {

        // The field is left empty when no account email is stored.
        binding.emailText.setText(settings.getAccountEmail() ?: "")

        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))

        binding.submitButton.setOnSingleClickListener(
                onClick = { sendPasswordResetEmail() }
        )
    }

    override fun inflateBinding() = ActivityResetPasswordBinding.inflate(layoutInflater)

    private fun sendPasswordResetEmail() {

        // The button changes only when sending returns normally. On failure errorHandler takes the
        // exception and the button keeps its original look.
        addJob(lifecycleScope.launch(errorHandler) {

            settings.sendPasswordResetEmail()

            // The label, colour and background switch together to mark the email as sent.
            binding.submitButton.setText(R.string.reset_password_email_sent)
            binding.submitButton.setTextColor(getColorCompat(R.color.submitted_button_text))
            binding.submitButton.setBackgroundResource(R.drawable.bg_submitted_button)

            showToast(R.string.reset_password_email_sent_message)
        })
    }

}
