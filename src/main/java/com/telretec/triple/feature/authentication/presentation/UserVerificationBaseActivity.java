/*
 * Base that connects a TripleHybridWebActivity subclass to Hilt. The constructor registers a
 * listener that injects UserVerificationWebActivity's fields once a context exists. onCreate then
 * gives the saved-state holder its view-model creation extras, and onDestroy clears that holder.
 * One lazily built component manager serves injection, the holder and generatedComponent.
 */
package com.telretec.triple.feature.authentication.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.telretec.triple.view.TripleHybridWebActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class UserVerificationBaseActivity<T extends androidx.viewbinding.ViewBinding> extends TripleHybridWebActivity<T> implements GeneratedComponentManager<Object> {

    /**
     * Set in onCreate; it stays null if the activity is destroyed before that point, which is what
     * onDestroy checks for.
     */
    private SavedStateHandleHolder componentHelper;
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it. Registration must happen
     * here, before onCreate fires the listener.
     */
    UserVerificationBaseActivity() {
        registerInjector();
    }

    // Injects dependencies as soon as a context is available.
    private void registerInjector() {
        // The listener runs during super.onCreate, so injected fields are ready by the time that
        // call returns.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                UserVerificationBaseActivity.this.injectActivity();
            }
        });
    }

    private void initComponentHelper() {
        SavedStateHandleHolder helper = getComponentManager().getSavedStateHandleHolder();
        this.componentHelper = helper;
        // Only a holder that reports invalid receives this activity's default creation extras; a
        // valid holder keeps what it already has.
        if (helper.isInvalid()) {
            this.componentHelper.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt view models receive their bindings, with the superclass factory as the
        // fallback for all others.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking on a volatile field builds at most one manager, even when several
        // threads ask at once.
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
        // Set first, so a second context callback cannot inject again. The unchecked cast requires
        // the concrete class to be UserVerificationWebActivity.
        if (!this.injected) {
            this.injected = true;
            ((UserVerificationActivityInjector) generatedComponent()).injectActivity((UserVerificationWebActivity) UnsafeCasts.unsafeCast(this));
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
        // The holder is cleared after super.onDestroy. The null check covers an activity whose
        // onCreate never reached initComponentHelper.
        SavedStateHandleHolder lifecycleHelper = this.componentHelper;
        if (lifecycleHelper != null) {
            lifecycleHelper.clear();
        }
    }
}
