package com.telretec.triple.feature.itinerary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.checklist.BaseTripleFragment;

/**
 * Fragment base for SelectItineraryTagFragment. Injection happens on attach rather than in
 * onCreate.
 */
public abstract class ItineraryFragmentInjectBase<T extends r9.a_2> extends BaseTripleFragment<T> implements c20.c_2 {
    private boolean usesComponentContext = false;

    private volatile z10.g_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private ContextWrapper contextWrapper;

    /**
     * The wrapper and usesComponentContext are set only on the first call, and later calls keep
     * them.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = z10.g_2.b(super.f1(), this);
            usesComponentContext = v10.a_2.a(super.f1());
        }
    }

    @Override
    public void A2(Activity activity) {
        super.A2(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper built for one Activity must not be reused with another. Reattaching to a
        // different Activity fails this check.
        c20.d_2.d(wrapper == null || z10.g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        // Both attach overrides call this, so the injected flag keeps injection to once.
        injectFragment();
    }

    @Override
    public void B2(Context context) {
        super.B2(context);
        initializeContext();
        injectFragment();
    }

    @Override
    public Context f1() {
        // With no base context and no component context recorded, this returns null instead of
        // building a wrapper.
        if (super.f1() == null && !usesComponentContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater Q2(Bundle bundle) {
        LayoutInflater inflater = super.Q2(bundle);
        // Clones the inflater so views inflate against the context from z10.g_2.c instead of the
        // superclass's.
        return inflater.cloneInContext(z10.g_2.c(inflater, this));
    }

    public final z10.g_2 getComponentManager() {
        // Double-checked locking. Volatile publishes the manager, and the lock keeps creation to
        // one call.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected z10.g_2 createComponentManager() {
        return new z10.g_2(this);
    }

    @Override
    public final Object u1() {
        return getComponentManager().u1();
    }

    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ItineraryFragmentComponent p = ((ItineraryFragmentComponent) u1());
            // Throws ClassCastException unless the object is a SelectItineraryTagFragment.
            SelectItineraryTagFragment t = ((SelectItineraryTagFragment) c20.e_2.a(this));
            p.injectItineraryFragment(t);
        }
    }

    @Override
    public androidx.lifecycle.j1_2.c_2 Z1() {
        // Uses y10.a_2.b, where the activity bases use y10.a_2.a.
        return y10.a_2.b(this, super.Z1());
    }
}
