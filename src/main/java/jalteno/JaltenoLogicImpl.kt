/*
 * Reads and changes the user's push notification state by combining the system notification
 * setting with the current user's alarm flags from UserLogic. Both read methods return false when
 * system notifications are off, before any user lookup. Permission requests branch on Android 13:
 * newer devices ask at runtime, older ones open the settings screen. The accept methods write
 * agreements through UserLogic, and recordTooltipShown stores in TooltipHistory when and how often
 * a tooltip was shown.
 */
package jalteno

import marketing.MarketingType as AgreementType
import android.app.Activity
import android.content.Context
import app.logic.UserLogic
import app.permission.NoOpPermissionCallback
import app.util.NotificationHelper
import com.telretec.triple.api.model.response.AgreementResponse
import com.telretec.triple.worker.DeviceInformationUpdateWorker
import permission.PermitLauncher
import permission.PermitResult

class JaltenoLogicImpl(
    private val context: Context,
    private val history: TooltipHistory,
    private val userLogic: UserLogic
) {

    suspend fun isGeneralNotificationEnabled(): Boolean {
        if (!hasNotificationPermission()) {
            return false
        }
        return userLogic.me().usingAlarm
    }

    /**
     * Marketing push counts as enabled only when both the general alarm and the marketing flag are
     * on; the marketing flag alone gives false.
     */
    suspend fun isMarketingNotificationEnabled(): Boolean {
        if (!hasNotificationPermission()) {
            return false
        }
        val myInfo = userLogic.me()
        return myInfo.usingAlarm && myInfo.usingMarketingPushAlarm
    }

    fun hasNotificationPermission(): Boolean {
        return NotificationHelper.areNotificationsEnabled(context)
    }

    fun requestNotificationPermission(activity: Activity, permitLauncher: PermitLauncher) {
        // The POST_NOTIFICATIONS runtime permission exists only from API 33 (TIRAMISU).
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            permitLauncher.requestNotifications(object : NoOpPermissionCallback() {
                override fun onResult(permissions: Array<String>, result: PermitResult) {
                    super.onResult(permissions, result)
                    when (result) {
                        PermitResult.GRANTED,
                        PermitResult.GRANTED_IN_USE -> {
                            DeviceInformationUpdateWorker.enqueue(context)
                        }

                        // The system will no longer show the prompt, so the user is sent to the
                        // notification settings instead.
                        PermitResult.DO_NOT_ASK_AGAIN -> {
                            NotificationHelper.openChannelSettings(context)
                        }

                        else -> {
                            // no-op
                        }
                    }
                }
            })
        } else {
            // Before API 33 there is no runtime grant, so when notifications are off the settings
            // screen opens, and otherwise nothing happens.
            if (!NotificationHelper.areNotificationsEnabled(context)) {
                NotificationHelper.openChannelSettings(context)
            }
        }
    }

    /**
     * Writes the alarm agreement only when it is off, so a repeated call makes no extra write.
     */
    suspend fun acceptGeneralNotification() {
        val me = userLogic.me()

        if (me.usingAlarm) {
            // 이미 허용한 경우
            return
        }

        userLogic.setAlarmAgreement(true)
    }

    suspend fun acceptMarketingPushNotification(): AgreementResponse {
        val me = userLogic.me()

        // The general alarm is turned on first when it is off, because
        // isMarketingNotificationEnabled needs both flags.
        if (!me.usingAlarm) {
            userLogic.setAlarmAgreement(true)
        }

        return userLogic.setMarketingReceiveAgreement(
            AgreementType.PUSH,
            true
        )
    }

    /**
     * Both calls read and rewrite the same stored JSON map, so they must run one after the other,
     * not at the same time.
     */
    fun recordTooltipShown(type: TooltipType) {
        history.markShown(type)
        history.incrementCount(type)
    }
}
