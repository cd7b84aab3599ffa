/*
 * Base for a slide-up dialog fragment that takes part in Hilt injection. On attach it wraps the
 * host context, then casts the fragment component to AuthenticationFragmentInjector to fill the
 * subclass's fields. The layout inflater, getContext and the view-model factory all draw on that
 * same wrapper or component, so anything built from them can reach fragment-level bindings.
 * Injection has to wait for attach, because the component is found through the wrapped host.
 */
package com.telretec.triple.feature.authentication.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.SlideDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class AuthenticationBaseFragment<T extends androidx.viewbinding.ViewBinding> extends SlideDialogFragment<T>
    implements GeneratedComponentManager<Object> {

    /**
     * Built lazily by ensureContext and kept across later attaches to the same activity.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read by getContext; it stays false until ensureContext runs, so a fragment that was never
     * attached reports a null context.
     */
    private boolean disableGetContext = false;
    private final Object componentLock = new Object();
    /**
     * Set before injection starts, so a repeated attach or a nested call injects at most once.
     */
    private boolean injected = false;

    // Wraps the host context once so the fragment component can be resolved from it.
    private void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // A wrapper kept from an earlier attach must wrap this same activity; otherwise checkState
        // fails with the message, because the wrapper would still point to the earlier host.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the framework also routes this attach through the Activity overload, whichever pass
        // runs second finds the wrapper and flag already set and does nothing more.
        ensureContext();
        injectIfNeeded();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking on a volatile field: the fast path skips the lock, and the
        // recheck inside it stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // The flag is raised before the call. The cast to VerificationGuideFragment is
            // unchecked, so only that subclass may extend this base.
            this.injected = true;
            ((AuthenticationFragmentInjector) generatedComponent()).injectFragment((VerificationGuideFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // The base inflater is cloned rather than changed, which gives views inflated here a
        // context from which the fragment component can be found.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models receive their bindings, while other view
        // models still come from the default.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach while the fix is on, this returns null instead of a stale
        // wrapper. With the fix disabled, the earlier wrapper is returned even when there is no
        // host.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }
}
