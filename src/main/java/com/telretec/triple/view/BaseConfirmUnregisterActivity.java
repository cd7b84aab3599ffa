/*
 * Base for ConfirmUnregisterActivity that hooks Hilt into a view-binding activity. A listener
 * registered at construction runs injectActivity when the context appears. That method casts the
 * lazily created component and calls inject on the subclass once. onCreate fetches the saved-state
 * handle holder and fills in default creation extras when it is invalid, and onDestroy clears it.
 * The ViewModel factory is Hilt's activity factory around the inherited default.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseConfirmUnregisterActivity<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Lazily assigned under componentLock. It is volatile so readers outside the lock never see a
     * half-built holder.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentHolder;

    /**
     * Remains null if onCreate never reaches injectComponent, which the null check in onDestroy
     * covers.
     */
    private SavedStateHandleHolder lifecycleHandle;
    private final Object componentLock = new Object();


    /**
     * Makes injectActivity idempotent for this instance.
     */
    private boolean injected = false;

    BaseConfirmUnregisterActivity() {
        super();
        // Called from the constructor so injection is wired before any lifecycle callback can
        // fire.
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

    /**
     * Must run after the holder exists. getComponentHolder creates it if injection has not already
     * done so.
     */
    private void injectComponent() {
        lifecycleHandle = getComponentHolder().getSavedStateHandleHolder();

        if (lifecycleHandle.isInvalid()) {
            lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Only the first caller to find the holder null builds it. Later callers take the unlocked
     * fast path.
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

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentHolder() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // Throws ClassCastException unless generatedComponent() implements ConfirmUnregisterActivityInjector.
        if (!injected) {
            // Marked before injecting, so a re-entrant callback cannot inject twice.
            injected = true;
            ((ConfirmUnregisterActivityInjector) generatedComponent()).inject((ConfirmUnregisterActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guards against a destroy that follows a creation that failed before the handle was set.
        if(lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }
}
