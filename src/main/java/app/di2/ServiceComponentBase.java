/*
 * Hilt service component base that also exposes the FCM service injector. It has no members of its
 * own.
 */
package app.di2;

import app.fcm.inject.FcmServiceInjector;

public abstract class ServiceComponentBase implements
    FcmServiceInjector,
    dagger.hilt.android.components.ServiceComponent,
    dagger.hilt.internal.GeneratedComponent {
}
