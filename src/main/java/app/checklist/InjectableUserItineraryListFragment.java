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
 * Lazily creates the component manager and injects the concrete UserItineraryListFragment once,
 * from whichever of A2 or B2 runs first.
 */
public abstract class InjectableUserItineraryListFragment<T extends r9.a_2> extends BaseScreenFragment<T> implements c_2 {
    private ContextWrapper componentContext;

    /**
     * Volatile keeps the unlocked read in componentManager consistent. Creation is guarded by
     * componentLock and happens once.
     */
    private volatile g_2 componentManager;

    private boolean contextAvailable = false;

    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public void A2(Activity activity) {
        super.A2(activity);
        ContextWrapper contextWrapper = componentContext;
        // Passes when nothing is stored yet, or when the stored context resolves to this activity.
        // Otherwise it fails.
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
        // Yields null only before any context has existed. Otherwise it returns componentContext,
        // building it on first need.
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
            // Set before the call, so both attach paths inject once and a failed inject is not
            // retried.
            injected = true;
            ((ComponentInjector) u1()).inject((UserItineraryListFragment) e_2.a(this));
        }
    }
}
