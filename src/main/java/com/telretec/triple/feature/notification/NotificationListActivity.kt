/*
 * Hosts the notification list screen and answers its row callbacks. A click opens the row's target
 * through the navigator when there is one. Every dismiss, click and impression is handed to a
 * controller that reports it as an analytics event.
 */
package com.telretec.triple.feature.notification

import com.telretec.triple.R
import androidx.compose.runtime.Composable
import com.telretec.triple.api.model.response.Notification
import app.util.NotificationHelper
import app.loadstate.NotificationListScreen

class NotificationListActivity : BaseNotificationListActivity(), NotificationItemListener {

    /**
     * Created on first use, with the base class's faTracker as its event sender.
     */
    private val controller by lazy { NotificationListController(faTracker) }

    @Composable
    override fun renderComposeContent() {
        NotificationListScreen(
            onBackClick = { finish() },
            onNotificationSettingsClick = {
                NotificationHelper.openChannelSettings(this)
                controller.onEmptyStateShown()
            },
            handler = this,
        )
    }

    override fun onNotificationDismiss(item: Notification) {
        controller.trackNotificationDismiss(item)
    }

    override fun onNotificationClick(item: Notification) {
        // Rows without a target are still tracked, only not navigated.
        item.target?.let { navigator.handleUrl(it) }
        controller.trackNotificationClick(item)
    }

    override fun onNotificationImpression(item: Notification) {
        controller.trackNotificationImpression(item)
    }

    override val code: Int get() {
        return R.string.code_notification
    }

    override val token: String get() {
        return getString(R.string.token_notification)
    }
}
