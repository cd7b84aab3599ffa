package app.servicemain;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.j1_2;
import app.checklist.AnalyticsFragment;

/**
 * The context wrapper is built and dependencies are injected lazily, on whichever attach override
 * runs first.
 */
public abstract class BaseHiltFragment<T extends r9.a_2> extends AnalyticsFragment<T>
        implements c20.c_2 {
    private ContextWrapper contextWrapper;
    private boolean isGeneratedContextWrapper = false;
    private volatile z10.g_2 componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before inject runs, so injection happens at most once per instance, even if inject
     * throws.
     */
    private boolean isInjected = false;

    /**
     * The wrapper is built once from the superclass context, and the generated-wrapper flag is
     * read from that same context.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = z10.g_2.b(super.f1(), this);
            this.isGeneratedContextWrapper = v10.a_2.a(super.f1());
        }
    }

    @Override
    public void A2(Activity activity) {
        super.A2(activity);

        // This check runs before ensureContextWrapper, since the wrapper always exists afterwards.
        // A second attach must unwrap to the same activity or this fails.
        ContextWrapper contextWrapper = this.contextWrapper;
        c20.d_2.d(contextWrapper == null || z10.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");

        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void B2(Context context) {
        super.B2(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater Q2(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.Q2(savedInstanceState);
        // cloneInContext leaves the superclass inflater untouched and returns a copy bound to the
        // context from z10.g_2.c.
        return layoutInflater.cloneInContext(z10.g_2.c(layoutInflater, this));
    }

    @Override
    public j1_2.c_2 Z1() {
        return y10.a_2.b(this, super.Z1());
    }

    @Override
    public Context f1() {
        // With no base context and no generated wrapper there is nothing to wrap, so null is
        // returned instead of building one.
        if (super.f1() == null && !this.isGeneratedContextWrapper) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final z10.g_2 getComponentManager() {
        // Double-checked locking. The volatile field makes the instance built under the lock
        // visible to other threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected z10.g_2 createComponentManager() {
        return new z10.g_2(this);
    }

    /**
     * ClassCastException results unless u1() is a FragmentInjector and c20.e_2.a(this) yields a
     * ServiceMainFragment.
     */
    protected void injectOnce() {
        if (!this.isInjected) {
            this.isInjected = true;
            ((FragmentInjector) u1()).inject((ServiceMainFragment) c20.e_2.a(this));
        }
    }

    @Override
    public final Object u1() {
        return getComponentManager().u1();
    }
}
