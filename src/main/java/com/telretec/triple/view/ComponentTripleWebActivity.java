package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

public abstract class ComponentTripleWebActivity extends TripleWebActivityBase implements c20.c_2 {
    private final Object componentLock = new Object();
    private volatile z10.a_2 componentManager;
    private h_2 componentHandle;
    private boolean injected = false;

    ComponentTripleWebActivity() {
        registerInjection();
    }

    private void attachLifecycle() {
        componentHandle = getComponentManager().b();
        if (componentHandle.b()) {
            componentHandle.c(a2());
        }
    }

    /**
     * Creates the manager once. After that, the volatile read returns it without taking
     * componentLock.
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
     * Effective only on the first call. u1() must implement TripleWebInjector, otherwise the cast
     * throws ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((TripleWebInjector) u1()).inject((TripleWebActivity) c20.e_2.a(this));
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
        // Handle is only assigned in onCreate, so guard against null.
        if(componentHandle!= null){
            componentHandle.a();
        }
    }

    @Override
    public final Object u1() {
        return getComponentManager().u1();
    }
}
