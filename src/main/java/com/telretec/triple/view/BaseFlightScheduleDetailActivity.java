package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Base for FlightScheduleDetailActivity. Injection goes through
 * FlightScheduleDetailActivityComponent's named method, at most once per instance.
 */
public abstract class BaseFlightScheduleDetailActivity<T extends r9.a_2> extends RegularActivity<T> implements c20.c_2 {
    /**
     * Volatile so the double-checked creation publishes the holder safely across threads.
     */
    private volatile z10.a_2 componentHolder;

    private h_2 lifecycleHandle;
    private final Object componentLock = new Object();


    /**
     * Prevents a second injection when the attach callback fires again.
     */
    private boolean injected = false;

    BaseFlightScheduleDetailActivity() {
        super();
        // Registered in the constructor so it is in place before the first context attach.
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
     * The unlocked read avoids locking once the holder exists. The locked re-check stops racing
     * threads from creating two.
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
        // u1() must implement FlightScheduleDetailActivityComponent, or the cast fails.
        if (!injected) {
            injected = true;
            ((FlightScheduleDetailActivityComponent) u1()).injectFlightScheduleDetailActivity((FlightScheduleDetailActivity) c20.e_2.a(this));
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

        // Null if onCreate did not assign the handle.
        if(lifecycleHandle != null) {
            lifecycleHandle.a();
        }
    }

    @Override
    public final Object u1() {
        return getComponentHolder().u1();
    }
}
