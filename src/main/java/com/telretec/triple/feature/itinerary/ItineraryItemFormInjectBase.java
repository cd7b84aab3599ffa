package com.telretec.triple.feature.itinerary;

import android.content.Context;
import android.os.Bundle;

import com.telretec.triple.view.RegularActivity;

/**
 * Base for ItineraryItemFormActivity. Subclasses must live in this package.
 */
public abstract class ItineraryItemFormInjectBase<T extends r9.a_2> extends RegularActivity<T> implements c20.c_2 {
    private volatile z10.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private z10.h_2 lifecycleHandle;

    /**
     * The listener is registered at construction, before the superclass can invoke it.
     */
    ItineraryItemFormInjectBase() {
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
        // Double-checked locking. Volatile publishes the manager safely, and the lock allows a
        // single creation.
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
        // The flag makes later callbacks no-ops, so fields are injected once.
        if (!injected) {
            injected = true;
            ItineraryItemFormComponent p = ((ItineraryItemFormComponent) u1());
            // Throws ClassCastException unless the object is an ItineraryItemFormActivity.
            ItineraryItemFormActivity t = ((ItineraryItemFormActivity) c20.e_2.a(this));
            p.injectItineraryItemFormActivity(t);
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
        // Null when onCreate did not reach inject().
        if (lifecycleHandle != null) {
            lifecycleHandle.a();
        }
    }
}
