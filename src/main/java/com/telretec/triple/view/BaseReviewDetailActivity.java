package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

public abstract class BaseReviewDetailActivity<T extends r9.a_2> extends RegularActivity<T> implements c20.c_2 {
    /**
     * Volatile so the double-checked creation never exposes a partly constructed holder to another
     * thread.
     */
    private volatile z10.a_2 componentHolder;

    private h_2 lifecycleHandle;
    private final Object componentLock = new Object();

    /**
     * Makes injectActivity idempotent when the attach callback fires again.
     */
    private boolean injected = false;

    BaseReviewDetailActivity() {
        super();
        // Registered during construction so injection can happen as soon as a context arrives.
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
     * Double-checked lazy init. At most one holder exists per instance, and later calls avoid the
     * lock.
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
        // Requires u1() to implement ReviewDetailInjector, or the cast throws.
        if (!injected) {
            injected = true;
            ((ReviewDetailInjector) u1()).inject((ReviewDetailActivity) c20.e_2.a(this));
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

        // Null if onCreate never reached injectComponent.
        if(lifecycleHandle != null) {
            lifecycleHandle.a();
        }
    }

    @Override
    public final Object u1() {
        return getComponentHolder().u1();
    }
}
