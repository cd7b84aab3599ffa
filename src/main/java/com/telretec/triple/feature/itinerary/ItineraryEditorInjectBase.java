package com.telretec.triple.feature.itinerary;

import android.content.Context;
import android.os.Bundle;

import com.telretec.triple.view.RegularActivity;

/**
 * Base for ItineraryEditorActivity. The constructor is package-private, so subclasses must be in
 * this package.
 */
public abstract class ItineraryEditorInjectBase<T extends r9.a_2> extends RegularActivity<T> implements c20.c_2 {
    private volatile z10.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private z10.h_2 lifecycleHandle;

    /**
     * The listener is registered at construction, before the superclass can invoke it.
     */
    ItineraryEditorInjectBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        b4(new f.b_2() {
            @Override
            public void a(Context context) {
                injectActivity();
            }
        });
    }

    private void inject() {
        lifecycleHandle = getComponentManager().b();
        if (lifecycleHandle.b()) {
            lifecycleHandle.c(a2());
        }
    }

    public final z10.a_2 getComponentManager() {
        // Double-checked locking. Volatile publishes the manager to other threads, and the lock
        // keeps createComponentManager to one call.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected z10.a_2 createComponentManager() {
        return new z10.a_2(this);
    }

    @Override
    public final Object u1() {
        return getComponentManager().u1();
    }

    protected void injectActivity() {
        // Repeat callbacks are no-ops, so injection happens once.
        if (!injected) {
            injected = true;
            ItineraryEditorComponent p = ((ItineraryEditorComponent) u1());
            // Throws ClassCastException unless the object is an ItineraryEditorActivity.
            ItineraryEditorActivity t = ((ItineraryEditorActivity) c20.e_2.a(this));
            p.injectItineraryEditorActivity(t);
        }
    }

    @Override
    public androidx.lifecycle.j1_2.c_2 Z1() {
        return y10.a_2.a(this, super.Z1());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inject();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when inject() never ran.
        if (lifecycleHandle != null) {
            lifecycleHandle.a();
        }
    }
}
