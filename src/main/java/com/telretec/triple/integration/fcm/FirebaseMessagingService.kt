/*
 * Receives push token and message callbacks from Firebase Cloud Messaging. A new token enqueues a
 * device information update job and is handed to AppsFlyer's uninstall-token update. Each incoming
 * message first refreshes the notifications-enabled state on deviceLogic, then goes to
 * messageHandler; either step is skipped while its field is null.
 */
package com.telretec.triple.integration.fcm

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.RemoteMessage
import com.telretec.triple.worker.DeviceInformationUpdateWorker
import app.logic.DeviceLogic
import app.logic.NotificationLogic
import app.fcm.inject.FcmServiceBase
import app.util.NotificationHelper

class FirebaseMessagingService : FcmServiceBase() {

    var messageHandler: NotificationLogic? = null

    var deviceLogic: DeviceLogic? = null

    override fun onNewToken(token: String) {
        DeviceInformationUpdateWorker.enqueue(application)
        AppsFlyerLib.getInstance().updateServerUninstallToken(application, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        deviceLogic?.updateNotificationsEnabled(NotificationHelper.areNotificationsEnabled(applicationContext))
        messageHandler?.onMessageReceived(message)
    }
}
