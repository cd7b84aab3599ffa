/*
 * Shows a bottom sheet that guides the user before sign-up verification, with close, do-later and
 * verify actions. Each action first reports to the hosting activity through VerificationCallback.
 * Verify then dismisses the sheet, while close and do-later finish the activity. For the
 * invitation sign-up type, close and do-later open an exit confirmation dialog instead. The
 * callback and the verification type are both read lazily from the host activity, so each is null
 * when the host is not of the expected type.
 */
package com.telretec.triple.feature.authentication.presentation

import com.telretec.triple.R
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding2.ReviewTabBinding
import app.feature.image.CommonAlertDialog
import app.extension.SystemBarsMode
import app.di2.ResourceIds2
import app.dialog.SlideDialogFragment.Edge
import app.view.setOnSingleClickListener
import app.auth.verification.VerificationType

class VerificationGuideFragment : AuthenticationBaseFragment<ReviewTabBinding>() {

    override val navigationBarMode: SystemBarsMode get() = presentationMode

    /**
     * The navigationBarMode getter reads this on every access, so it does not matter that it is
     * declared below that getter.
     */
    private val presentationMode = SystemBarsMode.NONE

    private val callback by lazy { activity as? VerificationCallback }

    /**
     * This is resolved once, on first access. Under any other host it is null, and the invitation
     * branches below never run.
     */
    private val verificationType by lazy { (activity as? UserVerificationWebActivity)?.verificationType }

    override fun createBinding(parent: ViewGroup?): ReviewTabBinding =
        ReviewTabBinding.inflate(layoutInflater)

    override fun onBindComplete() {
        binding.toolbarView.setNavigationOnClickListener(::onNavigationClicked)

        val verifyDoLaterButton = binding.leftButton
        verifyDoLaterButton.setOnSingleClickListener(::onVerifyLaterClicked)

        val verificationButton = binding.rightButton
        verificationButton.setOnSingleClickListener(::onVerificationButtonClicked)
    }

    override fun getEdge(): Edge = Edge.BOTTOM

    override fun getContentMargin(): Int = 0

    override fun isWrapContent(): Boolean = false

    private fun onNavigationClicked(view: View) {
        if (verificationType == VerificationType.SIGN_UP_WITH_INVITATION_VERIFICATION) {
            // 초대링크로 들어온경우(verificationType == SIGN_UP_WITH_INVITATION_VERIFICATION)
            showExitDialog()
        } else {
            callback?.onCloseClicked()
            activity?.finish()
        }
    }

    private fun onVerifyLaterClicked(view: View) {
        if (verificationType == VerificationType.SIGN_UP_WITH_INVITATION_VERIFICATION) {
            // 초대링크로 들어온경우(verificationType == SIGN_UP_WITH_INVITATION_VERIFICATION)
            showExitDialog()
        } else {
            callback?.onVerifyLaterClicked()
            activity?.finish()
        }
    }

    private fun onVerificationButtonClicked(view: View) {
        callback?.onVerificationButtonClicked()
        // Unlike the other two actions, this one does not finish the activity; only the sheet is
        // dismissed.
        dismissSafely()
    }

    private fun showExitDialog() {
        CommonAlertDialog(requireContext())
            .setTitleRes(R.string.verification_exit_title)
            .setMessageRes(R.string.verification_exit_message)
            .setPositiveButtonCallback(R.string.verification_exit_positive) {
                // The positive button only reports the event. It neither finishes the activity nor
                // dismisses this sheet.
                callback?.onExitDialogConfirmed()
            }
            .setNegativeButtonCallback(R.string.verification_exit_negative) {
                // The negative button ends the whole flow: the event is sent, then the activity
                // finishes.
                callback?.onVerificationAbandoned()
                activity?.finish()
            }
            .create()

        // Reported as soon as the dialog is built, before either button is pressed.
        callback?.onExitDialogShown()
    }

    companion object {
        fun show(fm: FragmentManager) {
            // The class name is used as the fragment tag.
            VerificationGuideFragment().showDialogOnce(fm, VerificationGuideFragment::class.java.name)
        }
    }
}
