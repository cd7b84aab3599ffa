package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Base for RouterBridgeActivity, built on BaseActivity. It creates its component holder lazily and
 * injects members exactly once.
 */
public abstract class BaseRouterBridgeActivity extends BaseActivity implements c20.c_2 {
    /**
     * Volatile so the holder built under the lock is fully visible to unlocked readers.
     */
    private volatile z10.a_2 componentHolder;

    private h_2 lifecycleHandle;
    private final Object componentLock = new Object();

    /**
     * Makes injectActivity a no-op after the first call.
     */
    private boolean injected = false;

    BaseRouterBridgeActivity() {
        super();
        // Registered in the constructor, ahead of the first context attach.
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

    @Override
    public androidx.lifecycle.j1_2.c_2 Z1() {
        return y10.a_2.a(this, super.Z1());
    }

    /**
     * Double-checked lazy init. It yields one holder per instance regardless of concurrent
     * callers.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Skipped when onCreate never set the handle.
        if(lifecycleHandle != null) {
            lifecycleHandle.a();
        }
    }

    protected void injectActivity() {
        // Requires u1() to implement RouterBridgeActivityInjector, or the cast throws.
        if (!injected) {
            injected = true;
            ((RouterBridgeActivityInjector) u1()).inject((RouterBridgeActivity) c20.e_2.a(this));
        }
    }

    private void injectComponent() {
        lifecycleHandle = getComponentHolder().b();

        if (lifecycleHandle.b()) {
            lifecycleHandle.c(a2());
        }
    }

    @Override
    public final Object u1() {
        return getComponentHolder().u1();
    }
}
