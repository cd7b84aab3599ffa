/*
 * Base for VerifyEmailActivity that connects Hilt injection to a view-binding activity. The
 * constructor installs a context listener that calls injectActivity. That method invokes
 * injectVerifyEmailActivity on the subclass through a lazily created component, at most once.
 * onCreate obtains the saved-state handle holder and gives it default creation extras if it is
 * invalid, and onDestroy clears it. ViewModels are built by Hilt's factory wrapping the parent's
 * default.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseVerifyEmailActivity<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Lazily created and volatile, matching the double-checked locking in getComponentHolder.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentHolder;

    /**
     * Set by injectComponent during onCreate. It is otherwise null.
     */
    private SavedStateHandleHolder lifecycleHandle;
    private final Object componentLock = new Object();


    /**
     * Stops a second injection of this instance.
     */
    private boolean injected = false;

    BaseVerifyEmailActivity() {
        super();
        // Registration in the constructor ensures the listener is present before creation
        // dispatches the context.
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
     * Only a caller that still sees null inside the lock builds the holder, so just one is ever
     * made.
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
     * Creation hook for subclasses. It is called once, with the result cached.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentHolder() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // The cast requires generatedComponent() to implement VerifyEmailActivityComponent.
        if (!injected) {
            // The flag is set ahead of the call, so re-entry skips injection.
            injected = true;
            ((VerifyEmailActivityComponent) generatedComponent()).injectVerifyEmailActivity((VerifyEmailActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Follows super.onCreate. The holder may already exist from injection.
        injectComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Needed because the handle is absent if onCreate ended early.
        if(lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }
}
