/*
 * Hooks a Hilt activity component into a TripleWebActivityBase for ResourceThanksListActivity.
 * When the context becomes available, the listener added by the constructor runs inject().
 * inject() pulls the component from the lazily built ActivityComponentManager and calls
 * injectResourceThanksListActivity. onCreate attaches the manager's SavedStateHandleHolder after
 * super.onCreate, and onDestroy clears it. View models are created through Hilt's factory wrapped
 * around the superclass default.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class ComponentResourceThanksListActivity extends TripleWebActivityBase implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * volatile pairs with the double-checked lock so the published manager is seen fully
     * constructed.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private SavedStateHandleHolder componentHandle;
    /**
     * Not volatile; only inject() touches it.
     */
    private boolean injected = false;

    ComponentResourceThanksListActivity() {
        // Done in the constructor so the listener is registered before onCreate dispatches context
        // availability.
        registerInjection();
    }

    private void attachLifecycle() {
        // getComponentManager returns the existing manager here, or builds one if none exists yet.
        componentHandle = getComponentManager().getSavedStateHandleHolder();
        if (componentHandle.isInvalid()) {
            // The holder takes the default extras only when it reports itself invalid.
            componentHandle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Without this inner check, two threads that passed the outer check would each
                // build a manager.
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
     * Guarded by injected, so repeated calls do nothing. generatedComponent() must implement
     * ResourceThanksListActivityComponent, or the cast throws ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            // Set before the call, so a throw from the cast or the injection still marks this
            // instance as injected.
            injected = true;
            ((ResourceThanksListActivityComponent) generatedComponent()).injectResourceThanksListActivity((ResourceThanksListActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        // componentHandle is null if onCreate ended before attachLifecycle.
        if(componentHandle!= null){
            componentHandle.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
