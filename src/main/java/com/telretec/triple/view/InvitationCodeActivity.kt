/*
 * Screen where the user enters an invitation code, optionally prefilled from the launching
 * intent's invitationCode extra. Submitting first checks, in a tracked coroutine, whether the
 * user's self-authentication info exists. If it does, the code is sent with acceptInvitation and
 * the reward program dialog follows; otherwise a verification dialog is shown. An activity result
 * with request code 221 reruns that check silently, and submission errors go through
 * InvitationCodeExceptionHandler.
 */
package com.telretec.triple.view

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import androidx.lifecycle.lifecycleScope
import com.telretec.triple.R
import com.telretec.triple.databinding.ActivityInvitationCodeBinding
import app.extension2.typicalLaunch
import app.feature.image.CommonAlertDialog
import app.ext.getStringOrNull
import javax.inject.Inject
import app.extension.showKeyboard
import kotlinx.coroutines.launch
import app.extras.BackClickListener
import app.logic.RewardProgramDialog as InviteLogic
import app.logic.UserLogic
import app.auth.verification.VerificationType
import input.TextViewAdapter as SimpleTextWatcher

class InvitationCodeActivity : RegularActivity<ActivityInvitationCodeBinding>() {

    @Inject
    lateinit var userLogic: UserLogic

    @Inject
    lateinit var inviteLogic: InviteLogic

    override val token: String get() = getString(R.string.invitation_code_title)

    override val code: Int get() = R.string.page_name_invitation_code

    override fun onViewReady() {
        val invitationCode = intent.getStringOrNull("invitationCode")

        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))

        // Added before the prefill below, so setting a code from the extra through setText fires
        // this watcher and enables the submit button without any typing.
        binding.codeEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(e: Editable?) {
                // Comparing with true turns a null text into false, and a code of only spaces
                // keeps the button disabled.
                binding.submitButton.isEnabled = binding.codeEditText.text?.isNotBlank() == true
            }
        })

        // Typed letters are converted to upper case as they are entered.
        binding.codeEditText.filters = arrayOf(
                InputFilter.AllCaps()
        )

        binding.submitButton.setOnClickListener {

            // The text is read at click time, so the code captured here is the one submitted even
            // if the field is edited while the check runs.
            checkInvitationCodeCondition(
                    code = binding.codeEditText.text.toString(),
                    onValid = { submitInvitationCode(code = it) },
                    onInvalid = { showVerificationDialog() }
            )
        }

        // With no usable code from the intent, the keyboard is raised for typing; a blank extra
        // counts as none.
        if (invitationCode.isNullOrBlank()) {
            binding.codeEditText.showKeyboard()
        } else {
            binding.codeEditText.setText(invitationCode)
            // Puts the cursor after the last character of the prefilled code.
            binding.codeEditText.setSelection(invitationCode.length)
        }
    }

    override fun createViewBinding() = ActivityInvitationCodeBinding.inflate(layoutInflater)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reruns the check with the current text once the result for request code 221 arrives. The
        // empty onInvalid means that still-missing auth info does nothing here, instead of
        // reopening the dialog.
        if (requestCode == 221) {

            checkInvitationCodeCondition(
                    code = binding.codeEditText.text.toString(),
                    onValid = { submitInvitationCode(code = it) },
                    onInvalid = {}
            )
        }
    }

    /**
     * Treats the user as eligible only when getUserSelfAuthInfo returns non-null, and both
     * callbacks run from the block given to typicalLaunch. Any failure of that lookup goes to
     * errorHandler and then closes the screen, so the user never stays here after a failed check.
     */
    private fun checkInvitationCodeCondition(code: String, onValid: (String) -> Unit, onInvalid: () -> Unit) {

        addJob(lifecycleScope.typicalLaunch(
                block = {

                    val user = userLogic.getUserSelfAuthInfo()

                    if (user != null) {
                        onValid.invoke(code)
                    } else {
                        onInvalid.invoke()
                    }
                },
                error = {
                    errorHandler.invoke(it)
                    finish()
                }
        ))

    }

    private fun submitInvitationCode(code: String) {
        // The custom handler receives any exception thrown here. Because acceptInvitation comes
        // first, the reward dialog is shown only after it returns without throwing.
        addJob(lifecycleScope.launch(InvitationCodeExceptionHandler(this)) {

            userLogic.acceptInvitation(code)

            inviteLogic.showRewardProgramDialog(
                    activity,
                    navigator,
                    eventLogger
            )
        })
    }

    /**
     * Confirm opens the user verification web flow and cancel only logs, and each choice is logged
     * under its own event.
     */
    private fun showVerificationDialog() {

        CommonAlertDialog(this)
                .setIconRes(R.drawable.ic_verification)
                .setTitleRes(R.string.verification_required_title)
                .setMessageRes(R.string.verification_required_message)
                .setPositiveButtonCallback(
                        R.string.verification_required_confirm,
                        callback = {
                            // 본인인증 진행 다이얼로그
                            navigator.openUserVerificationWeb(VerificationType.ALLOW_REENTRANCE_VERIFICATION)
                            logAction(R.string.event_verification_dialog_confirm)
                        }
                )
                .setNegativeButtonCallback(
                        R.string.cancel,
                        callback = { logAction(R.string.event_verification_dialog_cancel) }
                )
                .create()
        // The view event is logged right after the dialog is created, whichever button is later
        // chosen.
        logAction(R.string.event_verification_dialog_view)
    }

}
