/*
 * Base for RouterBridgeActivity, extending BaseActivity, that hooks Hilt into the lifecycle. The
 * constructor registers a context listener calling injectActivity. That method casts the lazily
 * created component and injects the subclass once. onCreate fetches the saved-state handle holder,
 * adding default creation extras when it is invalid, and onDestroy clears it. ViewModels come from
 * Hilt's activity factory wrapping the inherited default.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseRouterBridgeActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Written once, lazily. volatile lets getComponentHolder read it outside the lock.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentHolder;

    /**
     * Null until injectComponent runs from onCreate.
     */
    private SavedStateHandleHolder lifecycleHandle;
    private final Object componentLock = new Object();

    /**
     * Set on the first injectActivity call. It makes later calls no-ops.
     */
    private boolean injected = false;

    BaseRouterBridgeActivity() {
        super();
        // Registered during construction so that injection precedes the activity's own creation
        // work.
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

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: at most one holder is ever created, even with concurrent first
     * calls.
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
     * Subclasses may override. The returned manager is cached in componentHolder.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentHolder() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. An existing holder from injection is reused.
        injectComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // onDestroy may follow a creation that never set the handle.
        if(lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }

    protected void injectActivity() {
        // Requires generatedComponent() to implement RouterBridgeActivityInjector, or the cast throws.
        if (!injected) {
            // The flag is raised before the call, so a nested trigger is ignored.
            injected = true;
            ((RouterBridgeActivityInjector) generatedComponent()).inject((RouterBridgeActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    private void injectComponent() {
        lifecycleHandle = getComponentHolder().getSavedStateHandleHolder();

        if (lifecycleHandle.isInvalid()) {
            lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }
}
