/*
 * Base for ReviewListActivity, built on TripleWebActivityBase, that attaches Hilt injection to the
 * activity. A listener added in the constructor calls injectActivity. That method injects the
 * subclass once through the component of a lazily built holder. onCreate obtains the saved-state
 * handle holder and seeds it with default creation extras if it is invalid, and onDestroy clears
 * it. ViewModels use Hilt's factory over the parent's default.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseReviewListActivity extends TripleWebActivityBase implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * volatile for the double-checked initialization in getComponentHolder.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentHolder;

    /**
     * Assigned in onCreate and cleared in onDestroy. It stays null if onCreate is cut short.
     */
    private SavedStateHandleHolder lifecycleHandle;
    private final Object componentLock = new Object();


    /**
     * Guards against injecting the same instance twice.
     */
    private boolean injected = false;

    BaseReviewListActivity() {
        super();
        // The listener is added at construction so it exists before the context becomes available.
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
     * Returns the one cached holder. Only the first caller, holding componentLock, creates it.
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
     * Overridable creation hook. It is called at most once, inside the lock.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentHolder() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate, so the context listener's injection has already had its turn.
        injectComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Handles a destroy whose creation never reached injectComponent.
        if(lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }


    protected void injectActivity() {
        // generatedComponent() must implement ReviewListActivityInjector, or the cast throws.
        if (!injected) {
            // Set before injecting so that re-entry does not repeat the work.
            injected = true;
            ((ReviewListActivityInjector) generatedComponent()).inject((ReviewListActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
