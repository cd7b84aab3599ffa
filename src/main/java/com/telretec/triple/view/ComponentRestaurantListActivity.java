package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

public abstract class ComponentRestaurantListActivity extends PoiListBaseActivity implements c20.c_2 {
    private final Object componentLock = new Object();
    private volatile z10.a_2 componentManager;
    private h_2 componentHandle;
    private boolean injected = false;

    ComponentRestaurantListActivity() {
        registerInjection();
    }

    /**
     * Registered from the constructor; the callback calls inject(), whose injected flag absorbs
     * repeat calls.
     */
    private void registerInjection() {
        b4(new f.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void attachLifecycle() {
        componentHandle = getComponentManager().b();
        if (componentHandle.b()) {
            componentHandle.c(a2());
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
        if(componentHandle!= null){
            componentHandle.a();
        }
    }

    /**
     * Double-checked locking: volatile plus the locked null re-check mean racing first calls still
     * yield one manager.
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

    @Override
    public final Object u1() {
        return getComponentManager().u1();
    }

    protected z10.a_2 createComponentManager() {
        return new z10.a_2(this);
    }

    /**
     * u1() must be a RestaurantListActivityInjector, or ClassCastException is thrown; only the
     * first call injects.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((RestaurantListActivityInjector) u1()).inject((RestaurantListActivity) c20.e_2.a(this));
        }
    }
}
