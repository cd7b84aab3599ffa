/*
 * Contract that FcmServiceBase casts its component to, in order to fill the messaging service.
 */
package app.fcm.inject;

import com.telretec.triple.integration.fcm.FirebaseMessagingService;

public interface FcmServiceInjector {
    void inject(final FirebaseMessagingService firebaseMessagingService);
}
