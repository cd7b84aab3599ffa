/*
 * Base for ReviewFormActivity that plugs Hilt injection into a view-binding activity. The
 * constructor adds a listener that runs injectActivity once the context is available. That method
 * injects the subclass a single time through the component of a lazily built holder. onCreate
 * fetches the saved-state handle holder and gives it default creation extras when it is invalid,
 * and onDestroy clears it. The ViewModel factory is Hilt's, wrapping the inherited default.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseReviewFormActivity<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Lazily created by getComponentHolder. volatile supports its lock-free first check.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentHolder;

    /**
     * Holds nothing until injectComponent runs in onCreate.
     */
    private SavedStateHandleHolder lifecycleHandle;
    private final Object componentLock = new Object();


    /**
     * Keeps injection to one pass per instance.
     */
    private boolean injected = false;

    BaseReviewFormActivity() {
        super();
        // Registering in the constructor ensures the callback is present when creation dispatches
        // the context.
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
     * The second null check inside the lock stops two racing threads from each building a holder.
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
     * Subclasses can replace the manager. The result is cached, so this runs once.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentHolder() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // generatedComponent() must implement ReviewFormActivityInjector, or the cast fails.
        if (!injected) {
            // The flag is flipped first, so a repeated callback finds it set and returns.
            injected = true;
            ((ReviewFormActivityInjector) generatedComponent()).inject((ReviewFormActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes after super.onCreate and reuses the holder if injection already built it.
        injectComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // No handle exists if onCreate failed before injectComponent, so the null check is
        // required.
        if(lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }
}
