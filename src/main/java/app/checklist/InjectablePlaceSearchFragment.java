package app.checklist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.j1_2;

import c20.c_2;
import c20.d_2;
import c20.e_2;
import z10.g_2;

/**
 * Same lazy component setup as the screen variants, built on BaseTripleFragment. It injects the
 * concrete PlaceSearchFragment once.
 */
public abstract class InjectablePlaceSearchFragment<T extends r9.a_2> extends BaseTripleFragment<T> implements c_2 {
    private ContextWrapper componentContext;

    /**
     * Volatile makes the first unlocked check in componentManager safe. The second check under
     * componentLock keeps creation to one instance.
     */
    private volatile g_2 componentManager;

    private boolean contextAvailable = false;

    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public void A2(Activity activity) {
        super.A2(activity);
        ContextWrapper contextWrapper = componentContext;
        // The first call always passes. Later calls pass only if the stored context resolves to
        // the same activity.
        d_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public void B2(Context context) {
        super.B2(context);
        ensureComponentContext();
        injectOnce();
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = g_2.b(super.f1(), this);
            contextAvailable = v10.a_2.a(super.f1());
        }
    }

    @Override
    public LayoutInflater Q2(Bundle bundle) {
        LayoutInflater layoutInflater = super.Q2(bundle);
        return layoutInflater.cloneInContext(g_2.c(layoutInflater, this));
    }

    @Override
    public Context f1() {
        // Returns null only before any context has existed. Otherwise it returns componentContext,
        // creating it on demand.
        if (super.f1() == null && !contextAvailable)  return null;
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public j1_2.c_2 Z1() {
        return y10.a_2.b(this, super.Z1());
    }

    @Override
    public final Object u1() {
        return componentManager().u1();
    }

    public final g_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void injectOnce() {
        if (!injected) {
            // Flipped before the call, so A2 and B2 together inject once, and a failed inject is
            // not attempted again.
            injected = true;
            ((PresenterInjector) u1()).inject((PlaceSearchFragment) e_2.a(this));
        }
    }
}
