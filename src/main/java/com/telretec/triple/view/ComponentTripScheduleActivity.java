/*
 * Wires Hilt injection for TripScheduleActivity into a RegularActivity with binding type T.
 * inject() runs from a context-available listener added in the constructor. It hands this activity
 * to injectTripSchedule on the component from generatedComponent(). One ActivityComponentManager
 * is built lazily behind componentLock. onCreate attaches its SavedStateHandleHolder after
 * super.onCreate, onDestroy clears it, and getDefaultViewModelProviderFactory wraps the superclass
 * factory in Hilt's.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class ComponentTripScheduleActivity<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * null until first requested; after that the same manager is returned for the life of the
     * instance.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private SavedStateHandleHolder componentHandle;
    /**
     * Touched only by inject().
     */
    private boolean injected = false;
    
    ComponentTripScheduleActivity() {
        // The listener is added before onCreate, when androidx dispatches context availability to
        // it.
        registerInjection();
    }
    
    private void attachLifecycle() {
        // Reads the holder from the same manager that inject() used.
        componentHandle = getComponentManager().getSavedStateHandleHolder();
        if (componentHandle.isInvalid()) {
            // Extras are supplied only to a holder that reports itself invalid.
            componentHandle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The inner check stops a second manager from being built when threads race past
                // the outer check.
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
     * Guarded by injected. generatedComponent() must implement TripScheduleInjector, or the cast throws
     * ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            // The flag is set before the call, so a throw does not allow another attempt.
            injected = true;
            ((TripScheduleInjector) generatedComponent()).injectTripSchedule((TripScheduleActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
        // componentHandle stays null if onCreate ended before attachLifecycle.
        if(componentHandle!= null){
            componentHandle.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
