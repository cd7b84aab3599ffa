/*
 * Callbacks for a notification row being dismissed, clicked or shown, each receiving the affected
 * Notification.
 */
package com.telretec.triple.feature.notification

import com.telretec.triple.api.model.response.Notification

interface NotificationItemListener {
    fun onNotificationDismiss(item: Notification)
    fun onNotificationClick(item: Notification)
    fun onNotificationImpression(item: Notification)

}
