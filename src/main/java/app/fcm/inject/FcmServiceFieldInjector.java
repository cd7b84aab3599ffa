/*
 * Static setters that pass a DeviceLogic and a NotificationLogic into the app's
 * FirebaseMessagingService through its setter methods, not through direct field writes.
 */
package app.fcm.inject;

import com.telretec.triple.integration.fcm.FirebaseMessagingService;

import app.logic.DeviceLogic;
import app.logic.NotificationLogic;

public final class FcmServiceFieldInjector {
    public static void setDeviceLogic(final FirebaseMessagingService firebaseMessagingService, final DeviceLogic deviceLogic) {
        // deviceLogic goes to setDeviceLogic.
        firebaseMessagingService.setDeviceLogic(deviceLogic);
    }

    /**
     * The NotificationLogic is handed to setMessageHandler.
     */
    public static void setMessageHandler(final FirebaseMessagingService firebaseMessagingService, final NotificationLogic notificationLogic) {
        firebaseMessagingService.setMessageHandler(notificationLogic);
    }
}
