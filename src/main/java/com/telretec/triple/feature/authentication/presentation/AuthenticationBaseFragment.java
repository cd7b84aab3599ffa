package com.telretec.triple.feature.authentication.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.SlideDialogFragment;

import c20.c_2;
import c20.d_2;
import c20.e_2;

import z10.g_2;

/**
 * The two attach overrides can both run, but the injected flag limits injection to the first of
 * them.
 */
public abstract class AuthenticationBaseFragment<T extends r9.a_2> extends SlideDialogFragment<T>
    implements c_2 {

    private ContextWrapper componentContext;
    private volatile g_2 componentManager;
    private boolean disableGetContext = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    // Wraps the host context once so the fragment component can be resolved from it.
    private void ensureContext() {
        // Runs once per instance, so disableGetContext keeps the value it had when the wrapper was
        // first built.
        if (this.componentContext == null) {
            this.componentContext = g_2.b(super.f1(), this);
            this.disableGetContext = v10.a_2.a(super.f1());
        }
    }

    @Override
    public final Object u1() {
        return getComponentManager().u1();
    }

    @Override
    public void A2(Activity activity) {
        super.A2(activity);
        ContextWrapper context = this.componentContext;
        // Passes on the first call because no wrapper exists yet. A later call with an activity
        // other than the one behind the existing wrapper fails here.
        d_2.d(context == null || g_2.d(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void B2(Context context) {
        super.B2(context);
        ensureContext();
        injectIfNeeded();
    }

    public final g_2 getComponentManager() {
        // Double-checked locking. Volatile makes a manager built on one thread visible fully
        // constructed to others.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // Set before injecting, so a repeated attach never injects a second time, even if this
            // attempt threw.
            this.injected = true;
            ((AuthenticationFragmentInjector) u1()).injectFragment((VerificationGuideFragment) e_2.a(this));
        }
    }

    @Override
    public LayoutInflater Q2(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.Q2(savedInstanceState);
        // cloneInContext returns a new inflater, so the one from super is not modified.
        return baseInflater.cloneInContext(g_2.c(baseInflater, this));
    }

    @Override
    public ViewModelProvider.Factory Z1() {
        return y10.a_2.b(this, super.Z1());
    }

    @Override
    public Context f1() {
        // Returns null while super has no context, unless disableGetContext was set. Otherwise
        // callers always get the wrapper.
        if (super.f1() == null && !this.disableGetContext) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }
}
