/*
 * Shows a forced-update dialog that cannot be cancelled when the constructor flag marks the
 * version as unsupported, and isBlocking always reports true. On confirm, a BaseActivity host is
 * asked for an app update. Any other host calls navigator.openStartClearTop and finishes the
 * activity. Cancel only finishes the activity.
 */
package app.servicemain

import com.telretec.triple.R
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.di2.ResourceIds2
import app.feature.image.CommonAlertDialog
import app.helper.Navigator
import com.telretec.triple.view.BaseActivity

class UnsupportedVersionCondition(private val isUnsupportedVersion: Boolean, private val fragment: Fragment, private val navigator: Navigator) : MainDialogCondition {

    override suspend fun isMatched() = isUnsupportedVersion

    override fun isBlocking() = true

    override fun show() {
        // The activity may be null here; both click handlers then skip finish through safe calls.
        val activity = fragment.activity
        val isBaseActivity = activity is BaseActivity
        val context = fragment.requireContext()

        CommonAlertDialog(context)
            .setMessageRes(R.string.forced_update_message)
            .setPositiveButtonCallback(R.string.go_to_playstore, autoDismiss = !isBaseActivity) { onConfirmClick(activity) }
            .setNegativeButtonCallback(R.string.force_update_cancel) { onCancelClick(activity) }
            .setCancelable(false)
            .create()
    }

    private fun onConfirmClick(activity: FragmentActivity?) {
        if (activity is BaseActivity) {
            activity.requestAppUpdate(1)
        } else {
            navigator.openStartClearTop()
            activity?.finish()
        }
    }

    private fun onCancelClick(activity: FragmentActivity?) {
        activity?.finish()
    }
}
