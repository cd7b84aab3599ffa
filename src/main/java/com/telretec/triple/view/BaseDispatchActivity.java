/*
 * Base for DispatchActivity, built on BaseActivity, that hooks Hilt injection into the activity
 * lifecycle. A context listener added in the constructor calls injectActivity. That method injects
 * the subclass once through the component of a lazily created holder. onCreate obtains the
 * saved-state handle holder and seeds it with default creation extras when it is invalid, and
 * onDestroy clears it. ViewModels are produced by the Hilt factory layered over the parent's
 * default.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseDispatchActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile for double-checked creation in getComponentHolder. It is written at most once.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentHolder;
    /**
     * Assigned by injectComponent during onCreate and cleared in onDestroy.
     */
    private SavedStateHandleHolder lifecycleHandle;
    private final Object componentLock = new Object();

    /**
     * Once true, later calls to injectActivity do nothing.
     */
    private boolean injected = false;

    BaseDispatchActivity() {
        super();
        // The listener must exist before creation dispatches the context, so it is added here.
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
     * The lock is taken only while the holder is still null. The second check inside stops two
     * threads from each creating a holder.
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
     * Subclasses may override to supply another manager. It is called once, under the lock.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentHolder() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ordered after super.onCreate, so the context listener has had its chance to inject
        // first.
        injectComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // lifecycleHandle is null when onCreate did not get as far as injectComponent.
        if(lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }


    protected void injectActivity() {
        // Fails with ClassCastException unless generatedComponent() implements DispatchActivityInjector.
        if (!injected) {
            // Flipping the flag first keeps injection to a single pass even if this is reached
            // again.
            injected = true;
            ((DispatchActivityInjector) generatedComponent()).inject((DispatchActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
