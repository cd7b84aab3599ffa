/*
 * Base for CommonReportActivity that connects Hilt injection to a view-binding activity. The
 * constructor registers a context listener that calls injectActivity. That method takes the
 * component from a lazily built holder and injects the subclass through
 * injectCommonReportActivity, at most once. onCreate then prepares the holder's saved-state handle
 * holder, and onDestroy clears it. ViewModels come from the Hilt factory that wraps the parent's
 * default factory.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseCommonReportActivity<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built on first use. It is volatile so the unlocked null check in getComponentHolder sees a
     * fully published holder.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentHolder;

    /**
     * Null until onCreate calls injectComponent, which is why onDestroy checks it before clearing.
     */
    private SavedStateHandleHolder lifecycleHandle;
    private final Object componentLock = new Object();

    /**
     * Set before the inject call, so a repeated context callback injects nothing.
     */
    private boolean injected = false;

    BaseCommonReportActivity() {
        super();
        // Registering in the constructor puts the listener in place before creation makes the
        // context available.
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
     * Double-checked locking, so concurrent first callers all receive the same single holder.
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
     * Overridable hook. getComponentHolder calls it at most once per instance.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentHolder() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // Fails with ClassCastException unless generatedComponent() implements CommonReportInjector.
        if (!injected) {
            injected = true;
            ((CommonReportInjector) generatedComponent()).injectCommonReportActivity((CommonReportActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and reuses the holder if injection already created it.
        injectComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }
}
