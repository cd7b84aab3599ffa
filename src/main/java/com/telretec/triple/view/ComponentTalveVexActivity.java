/*
 * Adds Hilt injection to a BaseMapActivity with binding type T. The constructor registers a
 * listener that calls inject() when the context becomes available. inject() passes this activity
 * to TalveVexInjector through generatedComponent(). getComponentManager builds the shared
 * ActivityComponentManager once under a double-checked lock. onCreate attaches the manager's
 * SavedStateHandleHolder after super.onCreate, onDestroy clears it, and view models are produced
 * by Hilt's factory over the superclass default.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Each inject() call targets TalveVexActivity, so a subclass that is not one fails the cast in
 * inject().
 */
public abstract class ComponentTalveVexActivity<T extends androidx.viewbinding.ViewBinding> extends BaseMapActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * volatile so threads that skip the lock never see a half-built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * Only attachLifecycle assigns this; it remains null if onCreate failed early.
     */
    private SavedStateHandleHolder componentHandle;
    private boolean injected = false;


    ComponentTalveVexActivity() {
        // The listener must be registered before onCreate, where androidx signals context
        // availability.
        registerInjection();
    }

    private void attachLifecycle() {
        componentHandle = getComponentManager().getSavedStateHandleHolder();
        if (componentHandle.isInvalid()) {
            // An invalid holder gets this activity's default view-model creation extras; a valid
            // one keeps its own.
            componentHandle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    private void registerInjection() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        // getComponentManager calls this once per instance; a subclass can override it.
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * Triggered by the listener from registerInjection; a subclass override replaces this
     * injection.
     */
    protected void inject() {
        // Only the first call injects. The object from generatedComponent() must implement TalveVexInjector,
        // or the cast throws ClassCastException.
        if (!injected) {
            // Assigned before the component call, so a throw still counts as injected.
            injected = true;
            ((TalveVexInjector) generatedComponent()).inject((TalveVexActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        // Guards against a holder that attachLifecycle never assigned.
        if(componentHandle!= null){
            componentHandle.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
