package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

public abstract class ComponentRestaurantDetailActivity extends BaseDocumentActivity implements c20.c_2 {
    private final Object componentLock = new Object();
    private volatile z10.a_2 componentManager;
    private h_2 componentHandle;
    private boolean injected = false;

    ComponentRestaurantDetailActivity() {
        registerInjection();
    }

    private void attachLifecycle() {
        componentHandle = getComponentManager().b();
        if (componentHandle.b()) {
            componentHandle.c(a2());
        }
    }

    /**
     * Double-checked lazy creation: the unlocked read is cheap after first use, and the re-check
     * under componentLock prevents a duplicate manager.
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
     * Runs once per instance through injected. u1() has to implement
     * RestaurantDetailActivityInjector, otherwise ClassCastException is thrown.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((RestaurantDetailActivityInjector) u1()).inject((RestaurantDetailActivity) c20.e_2.a(this));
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
        // componentHandle stays null unless attachLifecycle ran during onCreate.
        if(componentHandle!= null){
            componentHandle.a();
        }
    }

    @Override
    public final Object u1() {
        return getComponentManager().u1();
    }
}
