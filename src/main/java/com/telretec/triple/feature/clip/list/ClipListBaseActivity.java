/*
 * Base that connects a ComposeRegularActivity subclass, ClipListActivity, to Hilt. A
 * constructor-registered listener injects fields once a context is available. onCreate supplies
 * creation extras to the saved-state holder, and onDestroy clears it. All three steps share one
 * activity component manager, built on first use.
 */
package com.telretec.triple.feature.clip.list;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.telretec.triple.view.ComposeRegularActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class ClipListBaseActivity extends ComposeRegularActivity implements GeneratedComponentManager<Object> {

    /**
     * Null until onCreate stores it, which is why onDestroy checks it.
     */
    private SavedStateHandleHolder componentHelper;
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so subclasses must be in this package. Registering here guarantees the
     * listener is in place before onCreate.
     */
    ClipListBaseActivity() {
        registerInjector();
    }

    // Injects dependencies as soon as a context is available.
    private void registerInjector() {
        // Triggered within super.onCreate, so injection is complete by the time that call returns.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ClipListBaseActivity.this.injectActivity();
            }
        });
    }

    private void initComponentHelper() {
        SavedStateHandleHolder helper = getComponentManager().getSavedStateHandleHolder();
        this.componentHelper = helper;
        // Default creation extras are given only to a holder that reports invalid.
        if (helper.isInvalid()) {
            this.componentHelper.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Injected view models come from Hilt's factory; all others come from the superclass
        // factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The volatile check plus the locked recheck guarantee at most one manager, even under
        // concurrent first calls.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // Set first so a second callback is ignored. The unchecked cast requires the concrete
        // class to be ClipListActivity.
        if (!this.injected) {
            this.injected = true;
            ((ClipListActivityInjector) generatedComponent()).injectActivity((ClipListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponentHelper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, and skips the clear when onCreate never stored a holder.
        SavedStateHandleHolder lifecycleHelper = this.componentHelper;
        if (lifecycleHelper != null) {
            lifecycleHelper.clear();
        }
    }
}
