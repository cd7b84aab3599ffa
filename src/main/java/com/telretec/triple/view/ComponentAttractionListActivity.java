/*
 * Wires a Hilt activity component into a PoiListBaseActivity for AttractionListActivity. The
 * constructor registers a listener that runs inject() when the context becomes available.
 * getComponentManager lazily builds the one ActivityComponentManager that generatedComponent() and
 * attachLifecycle both read. onCreate attaches that manager's SavedStateHandleHolder after
 * super.onCreate, and onDestroy clears it. View models are made by a Hilt factory that wraps the
 * superclass default.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class ComponentAttractionListActivity extends PoiListBaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * volatile so a manager assigned under the lock is seen fully built by threads that read it
     * without locking.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * Assigned only in attachLifecycle, so it stays null if onCreate never reached that call.
     */
    private SavedStateHandleHolder componentHandle;
    private boolean injected = false;

    ComponentAttractionListActivity() {
        // Registering here puts the listener in place before onCreate, where androidx dispatches
        // context availability, so fields are injected during super.onCreate.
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
        // An invalid holder is given this activity's default view-model creation extras; a valid
        // one is left unchanged.
        if (componentHandle.isInvalid()) {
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
        attachLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Needed because componentHandle is null when onCreate stopped before attachLifecycle.
        if(componentHandle!= null){
            componentHandle.clear();
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check, under the lock, keeps two threads that both saw null from
                // building two managers.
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
     * The injected flag turns later calls into no-ops. generatedComponent() must return an AttractionListInjector,
     * else the cast throws ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            // Raised before the component call, so a throwing injection is not retried on a later
            // call.
            injected = true;
            ((AttractionListInjector) generatedComponent()).inject((AttractionListActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
