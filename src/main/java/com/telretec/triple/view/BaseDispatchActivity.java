package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Base for DispatchActivity, built on BaseActivity. It keeps one lazily created component holder
 * and injects the activity from it at most once.
 */
public abstract class BaseDispatchActivity extends BaseActivity implements c20.c_2 {
    /**
     * Volatile so the double-checked creation safely publishes the holder.
     */
    private volatile z10.a_2 componentHolder;
    private h_2 lifecycleHandle;
    private final Object componentLock = new Object();

    /**
     * Guards injectActivity against repeated attach callbacks.
     */
    private boolean injected = false;

    BaseDispatchActivity() {
        super();
        // Registered in the constructor so the first context attach triggers injection.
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
     * Only one holder is created per instance. The lock is taken only while the field is still
     * null.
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

        // Null if onCreate did not reach injectComponent.
        if(lifecycleHandle != null) {
            lifecycleHandle.a();
        }
    }


    protected void injectActivity() {
        // Fails with ClassCastException unless u1() implements DispatchActivityInjector.
        if (!injected) {
            injected = true;
            ((DispatchActivityInjector) u1()).inject((DispatchActivity) c20.e_2.a(this));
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
