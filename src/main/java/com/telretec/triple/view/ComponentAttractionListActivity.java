package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

public abstract class ComponentAttractionListActivity extends PoiListBaseActivity implements c20.c_2 {
    private final Object componentLock = new Object();
    private volatile z10.a_2 componentManager;
    private h_2 componentHandle;
    private boolean injected = false;

    ComponentAttractionListActivity() {
        registerInjection();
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
     * Runs only after super.onCreate returns, so until then componentHandle is null.
     */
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
        // Skips release when attachLifecycle never assigned the handle.
        if(componentHandle!= null){
            componentHandle.a();
        }
    }

    /**
     * The volatile field and a second null check inside componentLock make createComponentManager
     * run once, even when threads race here.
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
     * The injected flag turns later calls into no-ops. u1() must return an AttractionListInjector,
     * else the cast throws ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((AttractionListInjector) u1()).inject((AttractionListActivity) c20.e_2.a(this));
        }
    }
}
