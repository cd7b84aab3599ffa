/*
 * Injects ItineraryItemFormActivity's fields through Hilt and keeps a saved-state holder tied to
 * its lifecycle, extending RegularActivity with the subclass's binding type. The constructor's
 * listener fires during super.onCreate and performs a single injection. onCreate then calls
 * inject() to fetch the holder, and onDestroy clears it. The package-private constructor limits
 * subclasses to this package, and one lazily built component manager is shared by every lookup.
 */
package com.telretec.triple.feature.itinerary;

import android.content.Context;
import android.os.Bundle;

import com.telretec.triple.view.RegularActivity;

public abstract class ItineraryItemFormInjectBase<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile, so a thread that skips the lock still sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Makes injectActivity a one-shot: only the first call reaches the component.
     */
    private boolean injected = false;

    /**
     * Assigned only in inject(); null until then.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder lifecycleHandle;

    ItineraryItemFormInjectBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    /**
     * An invalid holder is given the default creation extras this activity reports.
     */
    private void inject() {
        lifecycleHandle = getComponentManager().getSavedStateHandleHolder();
        if (lifecycleHandle.isInvalid()) {
            lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Double-checked locking: at most one manager is ever created per activity.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * A component that is not an ItineraryItemFormComponent, or an object that is not an
     * ItineraryItemFormActivity, fails the cast with ClassCastException.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ItineraryItemFormComponent component = ((ItineraryItemFormComponent) generatedComponent());
            ItineraryItemFormActivity activity = ((ItineraryItemFormActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
            component.injectItineraryItemFormActivity(activity);
        }
    }

    /**
     * Hilt-provided view models come from Hilt, and any others come from the superclass factory.
     */
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Running super.onCreate first means injection, which is triggered inside it, precedes the
        // holder lookup.
        super.onCreate(bundle);
        inject();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against destruction that came before inject() ever ran.
        if (lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }
}
