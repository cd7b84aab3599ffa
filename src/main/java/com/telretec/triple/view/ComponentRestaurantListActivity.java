/*
 * Attaches a Hilt activity component to a PoiListBaseActivity for RestaurantListActivity. The
 * constructor registers a context-available listener whose inject() call sends this activity to
 * RestaurantListActivityInjector through generatedComponent(). getComponentManager creates one
 * ActivityComponentManager on first use. onCreate later attaches that manager's
 * SavedStateHandleHolder, and onDestroy clears it. The view-model factory is Hilt's, delegating to
 * the superclass default.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class ComponentRestaurantListActivity extends PoiListBaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Guards the creation of componentManager and nothing else.
     */
    private final Object componentLock = new Object();
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * Assigned in attachLifecycle and cleared, if set, in onDestroy.
     */
    private SavedStateHandleHolder componentHandle;
    private boolean injected = false;

    ComponentRestaurantListActivity() {
        // Runs before onCreate so the listener catches the context-available event that androidx
        // raises during onCreate.
        registerInjection();
    }

    private void registerInjection() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void attachLifecycle() {
        componentHandle = getComponentManager().getSavedStateHandleHolder();
        if (componentHandle.isInvalid()) {
            // The holder receives this activity's default creation extras only if it reports
            // itself invalid.
            componentHandle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes after super.onCreate, where the listener has already run inject().
        attachLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate did not reach attachLifecycle, so this check skips clear() in that
        // case.
        if(componentHandle!= null){
            componentHandle.clear();
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The double-check inside the lock makes concurrent first callers share one
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * generatedComponent() must be a RestaurantListActivityInjector, or ClassCastException is thrown; only the
     * first call injects.
     */
    protected void inject() {
        if (!injected) {
            // Set first, so an exception during injection still leaves this true and later calls
            // return at once.
            injected = true;
            ((RestaurantListActivityInjector) generatedComponent()).inject((RestaurantListActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
