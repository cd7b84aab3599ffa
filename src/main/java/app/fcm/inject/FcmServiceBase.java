/*
 * Base for the app's Firebase messaging service that runs Hilt injection in onCreate, before the
 * superclass's onCreate. The ServiceComponentManager is created lazily under a lock. inject then
 * casts the manager's component to FcmServiceInjector and passes this service, cast to the app's
 * FirebaseMessagingService subclass. The injected flag limits this to the first call.
 */
package app.fcm.inject;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FcmServiceBase extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that double-checked creation publishes a fully built manager to threads that
     * skip the lock.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object lock;
    private boolean injected;

    public FcmServiceBase() {
        lock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final ServiceComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = this.createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((FcmServiceInjector) this.generatedComponent()).inject((com.telretec.triple.integration.fcm.FirebaseMessagingService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection comes first, so dependencies are in place before super.onCreate and before any
        // later message callbacks.
        this.inject();
        super.onCreate();
    }
}
