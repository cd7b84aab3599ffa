/*
 * Base for WebBridgeActivity, built on BaseActivity, that hooks Hilt injection into the lifecycle.
 * A listener added in the constructor calls injectActivity. That method injects the subclass once
 * via injectWebBridgeActivity on a lazily built component. onCreate fetches the saved-state handle
 * holder and seeds it with default creation extras when it is invalid, and onDestroy clears it.
 * ViewModels come from Hilt's factory around the inherited default.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseWebBridgeActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * volatile so getComponentHolder can test it without locking.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentHolder;

    /**
     * Assigned in onCreate. onDestroy clears it only if it was set.
     */
    private SavedStateHandleHolder lifecycleHandle;
    private final Object componentLock = new Object();


    /**
     * Once true, injectActivity returns without injecting.
     */
    private boolean injected = false;

    BaseWebBridgeActivity() {
        super();
        // Installed at construction so the listener is ready when creation makes the context
        // available.
        registerAttachListener();
    }

    // Injects the members once a context becomes available.
    private void registerAttachListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();

            }
        });
    }

    private void injectComponent() {
        lifecycleHandle = getComponentHolder().getSavedStateHandleHolder();

        if (lifecycleHandle.isInvalid()) {
            lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * The inner null check under componentLock ensures that racing first callers build a single
     * holder.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentHolder() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = createComponentHolder();
                }
            }
        }
        return componentHolder;
    }

    /**
     * Subclasses may supply another manager. It is invoked once and then cached.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentHolder() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // The cast requires generatedComponent() to implement WebBridgeActivityComponent.
        if (!injected) {
            // The flag is raised first, so a repeated callback does not inject again.
            injected = true;
            ((WebBridgeActivityComponent) generatedComponent()).injectWebBridgeActivity((WebBridgeActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate and reusing any holder already created during injection.
        injectComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Avoids clearing a handle that was never obtained.
        if(lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }
}
