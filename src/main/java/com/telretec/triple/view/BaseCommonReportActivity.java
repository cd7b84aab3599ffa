package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Base for CommonReportActivity. It keeps one lazily created component holder per instance and
 * injects the activity from it at most once.
 */
public abstract class BaseCommonReportActivity<T extends r9.a_2> extends RegularActivity<T> implements c20.c_2 {
    /**
     * Volatile so the double-checked creation in getComponentHolder never hands another thread a
     * half-built holder.
     */
    private volatile z10.a_2 componentHolder;

    private h_2 lifecycleHandle;
    private final Object componentLock = new Object();

    /**
     * Set before injecting, so repeated attach callbacks inject only once.
     */
    private boolean injected = false;

    BaseCommonReportActivity() {
        super();
        // Registered in the constructor so the listener exists before any context is attached.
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
     * The unlocked check skips the lock once the holder exists. The locked re-check stops two
     * threads from each creating a holder.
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
        // Fails with ClassCastException unless u1() implements CommonReportInjector.
        if (!injected) {
            injected = true;
            ((CommonReportInjector) u1()).inject((CommonReportActivity) c20.e_2.a(this));
        }
    }

    @Override
    public androidx.lifecycle.j1_2.c_2 Z1() {
        return y10.a_2.a(this, super.Z1());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns lifecycleHandle, which stays null until this runs; onDestroy checks for that.
        injectComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(lifecycleHandle != null) {
            lifecycleHandle.a();
        }
    }

    @Override
    public final Object u1() {
        return getComponentHolder().u1();
    }
}
