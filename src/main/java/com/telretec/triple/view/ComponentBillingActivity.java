package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

public abstract class ComponentBillingActivity<T extends r9.a_2> extends HybridWebActivity<T> implements c20.c_2 {
    private final Object componentLock = new Object();
    private volatile z10.a_2 componentManager;
    private h_2 componentHandle;
    private boolean injected = false;

    ComponentBillingActivity() {
        registerInjection();
    }

    private void attachLifecycle() {
        componentHandle = getComponentManager().b();
        if (componentHandle.b()) {
            componentHandle.c(a2());
        }
    }

    /**
     * Returns the same manager for the activity's lifetime. The volatile field plus the locked
     * re-check keep concurrent first calls from building two.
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
     * injected limits this to one run. u1() must be a BillingMembersInjector and c20.e_2.a(this) a
     * BillingActivity, or a cast throws.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((BillingMembersInjector) u1()).injectBilling((BillingActivity) c20.e_2.a(this));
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
        // Null if onCreate never got as far as attachLifecycle.
        if(componentHandle!= null){
            componentHandle.a();
        }
    }

    @Override
    public final Object u1() {
        return getComponentManager().u1();
    }
}
