/*
 * Base for ReviewDetailActivity that ties Hilt injection to a view-binding activity's lifecycle. A
 * constructor-registered context listener triggers injectActivity. That method takes the component
 * from a lazily built holder and calls inject on the subclass once. onCreate then gets the
 * saved-state handle holder and seeds it with default creation extras if it is invalid, while
 * onDestroy clears it. ViewModels come from Hilt's factory wrapping the parent's default.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseReviewDetailActivity<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * volatile so the unsynchronized read in getComponentHolder sees a fully initialized holder.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentHolder;

    /**
     * Unset until onCreate, so onDestroy tests it for null first.
     */
    private SavedStateHandleHolder lifecycleHandle;
    private final Object componentLock = new Object();

    /**
     * True after the first call to injectActivity. Subsequent calls return without injecting.
     */
    private boolean injected = false;

    BaseReviewDetailActivity() {
        super();
        // Adding the listener here guarantees it is registered before the context is made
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
     * Only when the field is still null inside the lock is a holder built. This gives one holder
     * under concurrent first access.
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
     * Overridable factory for the holder. It is invoked at most once per instance.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentHolder() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // Requires generatedComponent() to implement ReviewDetailInjector, or the cast throws.
        if (!injected) {
            // Setting the flag before the call keeps a re-entrant callback from injecting again.
            injected = true;
            ((ReviewDetailInjector) generatedComponent()).inject((ReviewDetailActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate, so injection through the context listener has already been
        // attempted.
        injectComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Avoids a null dereference when creation stopped before the handle was obtained.
        if(lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }
}
