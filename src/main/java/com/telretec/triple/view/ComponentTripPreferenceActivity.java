/*
 * Provides Hilt injection for TripPreferenceActivity on top of a RegularActivity with binding type
 * T. The constructor adds a context-available listener, and the resulting inject() call passes
 * this activity to injectTripPreferenceActivity on the component. That component comes from an
 * ActivityComponentManager that is created lazily and shared with attachLifecycle. onCreate runs
 * attachLifecycle after super.onCreate, and onDestroy clears the attached holder. View models use
 * Hilt's factory with the superclass factory as delegate.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class ComponentTripPreferenceActivity<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * Written once inside the synchronized block; volatile publishes it to readers that do not
     * lock.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * Set in attachLifecycle and null before it, which onDestroy accounts for.
     */
    private SavedStateHandleHolder componentHandle;
    private boolean injected = false;

    ComponentTripPreferenceActivity() {
        // Registration has to happen before onCreate, since androidx signals context availability
        // during onCreate.
        registerInjection();
    }

    private void attachLifecycle() {
        componentHandle = getComponentManager().getSavedStateHandleHolder();
        if (componentHandle.isInvalid()) {
            // Only an invalid holder is given the default creation extras.
            componentHandle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Skips locking once the manager exists.
        if (componentManager == null) {
            synchronized (componentLock) {
                // Re-tested under the lock so two racing callers cannot both create a manager.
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

    private void registerInjection() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Only the first call injects. A generatedComponent() result that is not a TripPreferenceActivityComponent
     * fails the cast with ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            // Raised before the call, so even a failing injection marks the instance as done.
            injected = true;
            ((TripPreferenceActivityComponent) generatedComponent()).injectTripPreferenceActivity((TripPreferenceActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory handles view models that Hilt's factory does not.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(componentHandle!= null){
            componentHandle.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
