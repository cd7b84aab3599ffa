/*
 * Builds CommonAlertDialog popups for the reward program: a plain message dialog, and a reward
 * dialog whose content depends on a feature toggle. Both fields are injected and must be set
 * before showRewardProgramDialog, which reads featureDecisions. With finishActivityWhenDismiss
 * true, each button closes the calling activity.
 */
package app.logic

import android.app.Activity
import analytics2.AnalyticsEventSender
import app.R
import app.feature.image.CommonAlertDialog
import app.featuretoggle.Feature
import app.featuretoggle.FeatureToggleGateway
import app.helper.Navigator
import javax.inject.Inject

class RewardProgramDialog @Inject constructor() {

    @Inject
    lateinit var remoteStringResolver: RemoteStringResolver

    @Inject
    lateinit var featureDecisions: FeatureToggleGateway

    fun showMessage(activity: Activity, msg: String?) {
        // A null message falls back to the generic something-went-wrong string, and only an OK
        // button is added, with no callback passed.
        CommonAlertDialog(activity)
            .setMessage(msg ?: activity.getString(R.string.something_went_wrong))
            .setNegativeButtonCallback(R.string.ok)
            .create()
    }

    fun showRewardProgramDialog(
        activity: Activity,
        navigator: Navigator,
        userInteraction: AnalyticsEventSender,
        finishActivityWhenDismiss: Boolean = true,
    ) {
        // When the toggle is enabled, the active offer is shown with a trip-planning action; when
        // it is disabled, the deactivated message is shown with only a close button.
        if (featureDecisions.isEnabled(Feature.RELEASE_INVITE_FRIEND_REWARD_PROGRAM)) {
            CommonAlertDialog(activity)
                .setIconRes(R.drawable.img_rewards)
                .setTitleRes(R.string.reward_program_discount_token_title)
                .setMessageRes(R.string.reward_program_discount_token_message)
                .setPositiveButton(R.string.reward_program_discount_token_action_plan_trip) { dialog, which ->
                    navigator.openEventPage()
                    // send analytics actions.
                    userInteraction.send(R.string.analyticsTrackingContent_reward_program_discount_token_open_trip_event)
                    // With the default true, taking the action also closes the calling activity
                    // after navigating and tracking.
                    if (finishActivityWhenDismiss) {
                        activity.finish()
                    }
                }
                .setNegativeButton(R.string.ok) { dialog, which ->
                    if (finishActivityWhenDismiss) {
                        activity.finish()
                    }
                }
                .create()
        } else {
            CommonAlertDialog(activity)
                .setIconRes(R.drawable.img_twotokens)
                .setTitleRes(R.string.reward_program_discount_token_title)
                .setMessageRes(R.string.reward_program_discount_token_message_deactivate)
                .setPositiveButton(R.string.close) { dialog, which ->
                    if (finishActivityWhenDismiss) {
                        activity.finish()
                    }
                }
                .create()
        }
        // Sent in both toggle branches once the dialog is built, not on any button press.
        userInteraction.send(R.string.analyticsTrackingContent_main_banner_tour_event_detail)
    }
}
