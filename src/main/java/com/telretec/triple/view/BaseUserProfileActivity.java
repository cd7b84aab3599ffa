/*
 * Base for UserProfileActivity that binds Hilt injection to a view-binding activity. A listener
 * registered in the constructor runs injectActivity when the context is ready. That method uses
 * the component of a lazily created holder to call injectUserProfileActivity on the subclass, once
 * only. onCreate retrieves the saved-state handle holder and seeds it with default creation extras
 * when it is invalid, and onDestroy clears it. ViewModels come from Hilt's wrapped factory.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseUserProfileActivity<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * volatile so a holder published under the lock is seen fully by unlocked readers.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentHolder;

    /**
     * Left null if onCreate never reaches injectComponent.
     */
    private SavedStateHandleHolder lifecycleHandle;
    private final Object componentLock = new Object();


    /**
     * Ensures the subclass is injected a single time.
     */
    private boolean injected = false;

    BaseUserProfileActivity() {
        super();
        // Adding the listener at construction guarantees it catches the context dispatch during
        // creation.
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
     * Concurrent first callers serialize on componentLock and all get the same holder.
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
     * Overridable. Because the result is cached, it runs at most once per activity.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentHolder() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // The result of generatedComponent() must implement UserProfileInjector, or the cast fails.
        if (!injected) {
            // Marked before injecting so a repeated callback cannot inject again.
            injected = true;
            ((UserProfileInjector) generatedComponent()).injectUserProfileActivity((UserProfileActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate, reusing the holder created during injection if there is one.
        injectComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers a destroy after a failed or partial creation.
        if(lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }
}
