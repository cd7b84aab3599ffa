/*
 * Connects a Hilt activity component to a TripleHybridWebActivity, passing its binding type T
 * through unchanged. A listener registered in the constructor calls inject() once the context is
 * available, and inject() hands the activity to injectBilling. One ActivityComponentManager is
 * built lazily and shared by generatedComponent() and attachLifecycle. After super.onCreate the
 * manager's SavedStateHandleHolder is attached, and onDestroy clears it. View models come from a
 * Hilt factory that delegates to the superclass default.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class ComponentBillingActivity<T extends androidx.viewbinding.ViewBinding> extends TripleHybridWebActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * Written once under componentLock; volatile makes the finished object visible to readers that
     * skip the lock.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private SavedStateHandleHolder componentHandle;
    private boolean injected = false;

    ComponentBillingActivity() {
        // androidx dispatches context availability from onCreate, so injection happens inside
        // super.onCreate, before attachLifecycle.
        registerInjection();
    }

    private void attachLifecycle() {
        componentHandle = getComponentManager().getSavedStateHandleHolder();
        // Only an invalid holder gets this activity's default creation extras.
        if (componentHandle.isInvalid()) {
            componentHandle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // This unlocked check lets later calls return without synchronizing once the manager
        // exists.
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
        // getComponentManager calls this at most once per instance; a subclass can override it to
        // supply another manager.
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
     * injected limits this to one run. generatedComponent() must be a BillingMembersInjector and dagger.hilt.internal.UnsafeCasts.unsafeCast(this) a
     * BillingActivity, or a cast throws.
     */
    protected void inject() {
        if (!injected) {
            // Set ahead of the call, so the flag stays true even if the cast or injectBilling
            // throws.
            injected = true;
            ((BillingMembersInjector) generatedComponent()).injectBilling((BillingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the delegate for view models that the Hilt factory does
        // not produce.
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
        // The holder is null when onCreate failed before attachLifecycle ran.
        if(componentHandle!= null){
            componentHandle.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
