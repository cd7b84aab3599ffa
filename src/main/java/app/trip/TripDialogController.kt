/*
 * Walks the user through a chain of alert dialogs and reports each button press as an analytics
 * action tagged with the same reason parameter. showCancelDialog is the entry point. Its positive
 * button opens a confirm-style choice dialog. Its negative button opens a leave dialog, whose
 * positive button opens the help page. Every action goes through sendAction, which shares one
 * eventTracker and one reasonEvent, both built at construction.
 */
package app.trip

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import android.content.Context
import analytics3.FaParam
import app.dialog.TripDialogs
import app.di2.DrawableResources
import app.di2.ResourceIds2
import app.feature.image.CommonAlertDialog
import app.logic.AnalyticsTracker
import app.logic.ConfigValues
import params.ParamPairs
import app.navigation.NavigatorProvider
import com.telretec.triple.pref.UserPref

class TripDialogController(private val context: Context,
                           private val userPref: UserPref,
                           private val tripleConfig: ConfigValues,
                           private val analytics: AnalyticsTracker,
                           reason: Int) {

    private val eventTracker = AnalyticsEventSender(analytics, R.string.eventCategory)
    /**
     * The reason string resource is resolved once here, so every action this controller sends
     * carries the same text.
     */
    private val reasonEvent = FaParam(ParamPairs.of("reason", context.getString(reason)))

    fun showCancelDialog() {
        sendAction(R.string.actionShowCancel)

        CommonAlertDialog(context)
                .setTitleRes(R.string.cancelTitle)
                .setMessageRes(R.string.cancelMessage)
                .setIconRes(DrawableResources.cancelIcon)
                .setPositiveButtonCallback(R.string.cancelPositive) {
                    onConfirmLeave()
                }
                .setNegativeButtonCallback(R.string.cancelNegative) {
                    onCancelLeave()
                }
                .create()
    }

    private fun onConfirmLeave() {
        // The choice dialog is shown before the action is sent, so a failure while showing it
        // drops the action.
        showChoiceDialog()

        sendAction(R.string.actionCancelPositive)
    }

    private fun onCancelLeave() {
        showLeaveDialog()

        sendAction(R.string.actionCancelNegative)
    }

    private fun showLeaveDialog() {
        CommonAlertDialog(context)
                .setTitleRes(R.string.leaveTitle)
                .setMessageRes(R.string.leaveMessage)
                .setPositiveButtonCallback(R.string.leavePositive) {
                    submitRequest()
                }
                .setNegativeButtonCallback(R.string.leaveNegative) {
                    onDismiss()
                }
                .create()
    }

    private fun submitRequest() {
        // The request goes through the app's contact page, opened by the screen's Navigator (the
        // signed-in user is known to that page); if opening throws, the action below is not sent.
        (context as? NavigatorProvider)?.get()?.openHelpPage()

        // Sent even when context is not a NavigatorProvider or gives no navigator, so this action
        // does not prove the page opened.
        sendAction(R.string.actionLeavePositive)
    }

    private fun onDismiss() {
        sendAction(R.string.actionLeaveNegative)
    }

    private fun sendAction(event: Int) {
        // Every action goes out with the same reasonEvent, so events differ only by their action
        // resource.
        eventTracker.send(event, reasonEvent)
    }

    private fun showChoiceDialog() {
        TripDialogs.showConfirmDialog(context,
                context.getString(R.string.choiceTitle),
                context.getString(R.string.choiceMessage),
                object : TripDialogs.DefaultListener() {

                    override fun onConfirm() {
                        sendAction(R.string.actionChoiceConfirm)
                    }

                    override fun onCancel() {
                        sendAction(R.string.actionChoiceCancel)
                    }

                })
    }

}
