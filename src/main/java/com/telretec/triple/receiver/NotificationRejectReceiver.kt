/*
 * Logs that the user dismissed a notification. The notification's data is rebuilt from the intent
 * extras, and additional information is read from the same intent.
 */
package com.telretec.triple.receiver

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.logic.AnalyticsTracker
import app.notification.AdditionalInformation
import app.notification.NotificationData
import sms.RejectBase

@AndroidEntryPoint
class NotificationRejectReceiver : RejectBase() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        val data = NotificationData.fromBundle(intent.extras)
        val notificationId = data.notificationId
        val info = AdditionalInformation.fromIntent(intent)
        // Notifications without an id are ignored, so nothing is logged for them.
        if (notificationId != null) {
            analytics.logNotificationRejected(
                notificationId,
                data.type,
                data.url,
                info
            )
        }
    }
}
