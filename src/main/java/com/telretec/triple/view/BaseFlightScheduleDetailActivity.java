/*
 * Base for FlightScheduleDetailActivity that wires Hilt into a view-binding activity. The
 * constructor adds a context listener whose callback, injectActivity, casts the lazily created
 * component. It then calls injectFlightScheduleDetailActivity on the subclass once. onCreate
 * retrieves the saved-state handle holder and supplies default creation extras when it is invalid,
 * and onDestroy releases it by clearing. ViewModel creation goes through Hilt's factory wrapping
 * the default one.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseFlightScheduleDetailActivity<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created lazily. volatile lets the first null check run without holding componentLock.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentHolder;

    /**
     * Null before onCreate runs injectComponent. onDestroy clears it only when set.
     */
    private SavedStateHandleHolder lifecycleHandle;
    private final Object componentLock = new Object();


    /**
     * Prevents a second injection if the context callback fires again.
     */
    private boolean injected = false;

    BaseFlightScheduleDetailActivity() {
        super();
        // Registration happens at construction so the injection callback precedes the subclass's
        // own creation logic.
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
     * Double-checked locking yields exactly one holder per activity, even when several threads
     * call it first.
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
     * Hook for subclasses. Whatever it returns is cached in componentHolder.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentHolder() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // generatedComponent() must implement FlightScheduleDetailActivityComponent, or the cast fails.
        if (!injected) {
            // The flag goes up before injecting, so nested calls skip it.
            injected = true;
            ((FlightScheduleDetailActivityComponent) generatedComponent()).injectFlightScheduleDetailActivity((FlightScheduleDetailActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate. The holder may already exist from injection and is reused.
        injectComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Skips clearing when injectComponent never ran.
        if(lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }
}
