package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Each inject() call targets TalveVexActivity, so a subclass that is not one fails the cast in
 * inject().
 */
public abstract class ComponentTalveVexActivity<T extends r9.a_2> extends BaseMapActivity<T> implements c20.c_2 {
    private final Object componentLock = new Object();
    private volatile z10.a_2 componentManager;
    private h_2 componentHandle;
    private boolean injected = false;


    ComponentTalveVexActivity() {
        registerInjection();
    }

    private void attachLifecycle() {
        componentHandle = getComponentManager().b();
        if (componentHandle.b()) {
            componentHandle.c(a2());
        }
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
     * Double-checked locking: once the volatile field is set, the lock is skipped, and the
     * re-check under componentLock stops two racing threads from both creating a manager.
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

    protected void inject() {
        // Only the first call injects. The object from u1() must implement TalveVexInjector,
        // or the cast throws ClassCastException.
        if (!injected) {
            injected = true;
            ((TalveVexInjector) u1()).inject((TalveVexActivity) c20.e_2.a(this));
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
        // Still null if onCreate never reached attachLifecycle.
        if(componentHandle!= null){
            componentHandle.a();
        }
    }

    @Override
    public final Object u1() {
        return getComponentManager().u1();
    }
}
