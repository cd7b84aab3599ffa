/*
 * Gives a BaseDocumentActivity Hilt injection for RestaurantDetailActivity. A listener registered
 * in the constructor calls inject() once the context exists. inject() casts the shared component
 * to RestaurantDetailActivityInjector and hands it this activity. The single
 * ActivityComponentManager is made lazily under componentLock and also supplies the
 * SavedStateHandleHolder that onCreate attaches and onDestroy clears. View models are built
 * through Hilt's factory, with the superclass factory as fallback.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class ComponentRestaurantDetailActivity extends BaseDocumentActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * Stays null until the first getComponentManager call, then never changes.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * Filled by attachLifecycle; onDestroy checks it for null before clearing.
     */
    private SavedStateHandleHolder componentHandle;
    private boolean injected = false;

    ComponentRestaurantDetailActivity() {
        // The listener has to be present before onCreate fires context availability, so it is
        // registered at construction.
        registerInjection();
    }

    private void attachLifecycle() {
        componentHandle = getComponentManager().getSavedStateHandleHolder();
        if (componentHandle.isInvalid()) {
            // Extras are passed in only when isInvalid reports true; otherwise the holder keeps
            // its state.
            componentHandle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Fast path: once the manager is set, no lock is taken.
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
        // Only invoked from getComponentManager, under the lock and at most once per instance.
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
     * Runs once per instance through injected. generatedComponent() has to implement
     * RestaurantDetailActivityInjector, otherwise ClassCastException is thrown.
     */
    protected void inject() {
        if (!injected) {
            // Raised before the cast and the call, so a throw does not lead to a second attempt.
            injected = true;
            ((RestaurantDetailActivityInjector) generatedComponent()).inject((RestaurantDetailActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the superclass factory to fall back on.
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
