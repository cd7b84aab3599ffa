/*
 * Adds Hilt injection for ChecklistActivity to a RegularActivity with binding type T. The
 * constructor's context-available listener triggers inject(), which gets the component through
 * getComponentManager and passes the activity to ChecklistActivityInjector. The manager is created
 * once behind a double-checked lock. onCreate then attaches the manager's SavedStateHandleHolder,
 * and onDestroy clears that holder. getDefaultViewModelProviderFactory wraps the superclass
 * factory in Hilt's factory.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class ComponentChecklistActivity<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Private monitor used only when creating componentManager.
     */
    private final Object componentLock = new Object();
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * Holder taken from the component manager; null until attachLifecycle runs in onCreate.
     */
    private SavedStateHandleHolder componentHandle;
    /**
     * Plain per-instance flag that only inject() reads or writes.
     */
    private boolean injected = false;


    ComponentChecklistActivity() {
        // The listener must exist before onCreate, where androidx announces context availability,
        // so it is added in the constructor.
        registerInjection();
    }

    private void attachLifecycle() {
        componentHandle = getComponentManager().getSavedStateHandleHolder();
        if (componentHandle.isInvalid()) {
            // The default extras are handed over only when the holder reports itself invalid.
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
                // Rechecked inside the lock, since another thread may have created the manager
                // while this one waited.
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

    /**
     * A second call does nothing. generatedComponent() must implement ChecklistActivityInjector, else the cast
     * throws ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            // The flag goes up before the component call, so a failed injection is never attempted
            // again.
            injected = true;
            ((ChecklistActivityInjector) generatedComponent()).inject((ChecklistActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, by which point the listener has already run inject().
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
