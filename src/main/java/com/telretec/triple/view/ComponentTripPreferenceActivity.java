package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

public abstract class ComponentTripPreferenceActivity<T extends r9.a_2> extends RegularActivity<T> implements c20.c_2 {
    private final Object componentLock = new Object();
    private volatile z10.a_2 componentManager;
    private h_2 componentHandle;
    private boolean injected = false;

    ComponentTripPreferenceActivity() {
        registerInjection();
    }

    private void attachLifecycle() {
        componentHandle = getComponentManager().b();
        if (componentHandle.b()) {
            componentHandle.c(a2());
        }
    }

    /**
     * Created on first use and never replaced. componentLock serialises creation, and the inner
     * check discards a second attempt from a thread that waited.
     */
    public final z10.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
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

    private void registerInjection() {
        b4(new f.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    /**
     * Only the first call injects. A u1() result that is not a TripPreferenceActivityComponent
     * fails the cast with ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((TripPreferenceActivityComponent) u1()).injectTripPreferenceActivity((TripPreferenceActivity) c20.e_2.a(this));
        }
    }

    @Override
    public androidx.lifecycle.j1_2.c_2 Z1() {
        return y10.a_2.a(this, super.Z1());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // componentHandle is set only during onCreate, so it may still be null here.
        if(componentHandle!= null){
            componentHandle.a();
        }
    }

    @Override
    public final Object u1() {
        return getComponentManager().u1();
    }
}
