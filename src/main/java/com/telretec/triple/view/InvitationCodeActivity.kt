package com.telretec.triple.view

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import androidx.lifecycle.lifecycleScope
import com.telretec.triple.R
import com.telretec.triple.databinding.ActivityInvitationCodeBinding
import coroutine.launchCatching
import dialog.DialogBuilder
import app.ext.getStringOrNull
import javax.inject.Inject
import app.extension.showKeyboard
import kotlinx.coroutines.launch
import app.extras.BackClickListener
import logic.InviteLogic
import app.logic.UserLogic
import preference.PreferenceFlag
import ui.moveCursorTo
import watcher.SimpleTextWatcher

class InvitationCodeActivity : Hilt_InvitationCodeActivity<ActivityInvitationCodeBinding>() {

    @Inject
    lateinit var userLogic: UserLogic

    @Inject
    lateinit var inviteLogic: InviteLogic

    override fun getScreenTitle(): String = getString(R.string.invitation_code_title)

    override fun getPageNameResId() = R.string.page_name_invitation_code

    override fun initView() {
        // Null or blank means the user types the code, otherwise the field is prefilled with it.
        val invitationCode = intent.getStringOrNull("invitationCode")

        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))

        // Whitespace-only input keeps submit disabled, though the code is later sent untrimmed.
        binding.codeEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(e: Editable?) {
                binding.submitButton.isEnabled = binding.codeEditText.text?.isNotBlank() == true
            }
        })

        // Filters also apply to the setText below, so a prefilled code is uppercased too.
        binding.codeEditText.filters = arrayOf(
                InputFilter.AllCaps()
        )

        binding.submitButton.setOnClickListener {

            checkInvitationCodeCondition(
                    code = binding.codeEditText.text.toString(),
                    onValid = { submitInvitationCode(code = it) },
                    onInvalid = { showVerificationDialog() }
            )
        }

        // The watcher is added above this, so setting a prefilled code also enables submit.
        if (invitationCode.isNullOrBlank()) {
            binding.codeEditText.showKeyboard()
        } else {
            binding.codeEditText.setText(invitationCode)
            binding.codeEditText.moveCursorTo(invitationCode.length)
        }
    }

    override fun inflateBinding() = ActivityInvitationCodeBinding.inflate(layoutInflater)

    /**
     * Only request 221 re-checks. If there is still no auth info, nothing happens and the dialog
     * is not shown again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 221) {

            checkInvitationCodeCondition(
                    code = binding.codeEditText.text.toString(),
                    onValid = { submitInvitationCode(code = it) },
                    onInvalid = {}
            )
        }
    }

    /**
     * Submission needs the user's auth info, and without it onInvalid runs instead. A failure to
     * load it is reported and then closes the screen.
     */
    private fun checkInvitationCodeCondition(code: String, onValid: (String) -> Unit, onInvalid: () -> Unit) {

        addSingleJob(lifecycleScope.launchCatching(
                block = {

                    val user = userLogic.getSelfAuthInfo()

                    if (user != null) {
                        onValid.invoke(code)
                    } else {
                        onInvalid.invoke()
                    }
                },
                onError = {
                    errorHandler.invoke(it)
                    finish()
                }
        ))

    }

    private fun submitInvitationCode(code: String) {
        // Uses its own handler so a 400 from registration is shown through inviteLogic instead of
        // going to errorHandler.
        addJob(lifecycleScope.launch(InvitationCodeExceptionHandler(this)) {

            userLogic.registerInvitationCode(code)

            // Only reached when registration did not throw.
            inviteLogic.onInvitationCodeRegistered(
                    hostActivity,
                    preferences,
                    navigator
            )
        })
    }

    private fun showVerificationDialog() {

        DialogBuilder(this)
                .setIcon(R.drawable.ic_verification)
                .setTitle(R.string.verification_required_title)
                .setMessage(R.string.verification_required_message)
                .setPositiveButton(
                        R.string.verification_required_confirm,
                        onClick = {
                            // 본인인증 진행 다이얼로그
                            preferences.setFlag(PreferenceFlag.ALLOW_REENTRANCE_VERIFICATION)
                            trackEvent(R.string.event_verification_dialog_confirm)
                        }
                )
                .setNegativeButton(
                        R.string.cancel,
                        onClick = { trackEvent(R.string.event_verification_dialog_cancel) }
                )
                .show()
        // The view event is tracked right after show(), once per dialog, whichever button is
        // pressed later.
        trackEvent(R.string.event_verification_dialog_view)
    }

}
