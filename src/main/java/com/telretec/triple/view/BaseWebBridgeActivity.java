package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Base for WebBridgeActivity. Injection goes through WebBridgeActivityComponent's named method, at
 * most once per instance.
 */
public abstract class BaseWebBridgeActivity extends BaseActivity implements c20.c_2 {
    /**
     * Volatile so the unlocked null check in getComponentHolder is safe.
     */
    private volatile z10.a_2 componentHolder;

    private h_2 lifecycleHandle;
    private final Object componentLock = new Object();


    /**
     * Set before injecting so repeated attach callbacks do nothing.
     */
    private boolean injected = false;

    BaseWebBridgeActivity() {
        super();
        // Hooked up in the constructor so injection follows the first context attach.
        registerAttachListener();
    }

    // Injects the members once a context becomes available.
    private void registerAttachListener() {
        b4(new f.b_2() {
            @Override
            public void a(Context context) {
                injectActivity();

            }
        });
    }

    private void injectComponent() {
        lifecycleHandle = getComponentHolder().b();

        if (lifecycleHandle.b()) {
            lifecycleHandle.c(a2());
        }
    }

    /**
     * Lazily creates exactly one holder per instance. Callers after that skip the lock.
     */
    public final z10.a_2 getComponentHolder() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = createComponentHolder();
                }
            }
        }
        return componentHolder;
    }

    protected z10.a_2 createComponentHolder() {
        return new z10.a_2(this);
    }

    protected void injectActivity() {
        // The cast requires u1() to implement WebBridgeActivityComponent.
        if (!injected) {
            injected = true;
            ((WebBridgeActivityComponent) u1()).injectWebBridgeActivity((WebBridgeActivity) c20.e_2.a(this));
        }
    }

    @Override
    public androidx.lifecycle.j1_2.c_2 Z1() {
        return y10.a_2.a(this, super.Z1());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when onCreate did not reach injectComponent.
        if(lifecycleHandle != null) {
            lifecycleHandle.a();
        }
    }

    @Override
    public final Object u1() {
        return getComponentHolder().u1();
    }
}
