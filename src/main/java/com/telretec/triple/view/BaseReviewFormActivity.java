package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Base for ReviewFormActivity. It holds one lazily built component holder and injects the
 * activity's members at most once.
 */
public abstract class BaseReviewFormActivity<T extends r9.a_2> extends RegularActivity<T> implements c20.c_2 {
    /**
     * Volatile so the double-checked creation publishes the holder safely across threads.
     */
    private volatile z10.a_2 componentHolder;

    private h_2 lifecycleHandle;
    private final Object componentLock = new Object();


    /**
     * Ensures repeated attach callbacks do not inject twice.
     */
    private boolean injected = false;

    BaseReviewFormActivity() {
        super();
        // Set up in the constructor so it fires on the first context attach.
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
     * Creates the holder once, under componentLock. Later calls return it without locking.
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
        // u1() must implement ReviewFormActivityInjector, or the cast fails.
        if (!injected) {
            injected = true;
            ((ReviewFormActivityInjector) u1()).inject((ReviewFormActivity) c20.e_2.a(this));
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

        // Avoids a NullPointerException when onCreate never assigned the handle.
        if(lifecycleHandle != null) {
            lifecycleHandle.a();
        }
    }

    @Override
    public final Object u1() {
        return getComponentHolder().u1();
    }
}
