package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Base for ConfirmUnregisterActivity. It lazily creates one component holder per instance and
 * performs member injection exactly once.
 */
public abstract class BaseConfirmUnregisterActivity<T extends r9.a_2> extends RegularActivity<T> implements c20.c_2 {
    /**
     * Volatile so threads reading without the lock see a fully constructed holder.
     */
    private volatile z10.a_2 componentHolder;

    private h_2 lifecycleHandle;
    private final Object componentLock = new Object();


    /**
     * Flipped before injecting so a second attach callback does nothing.
     */
    private boolean injected = false;

    BaseConfirmUnregisterActivity() {
        super();
        // Registering here, in the constructor, puts the listener in place before the first
        // context attach.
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
     * Double-checked lazy creation. Only the first caller while the field is null builds the
     * holder.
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
        // Throws ClassCastException unless u1() implements ConfirmUnregisterActivityInjector.
        if (!injected) {
            injected = true;
            ((ConfirmUnregisterActivityInjector) u1()).inject((ConfirmUnregisterActivity) c20.e_2.a(this));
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

        // The handle is null if onCreate did not complete injectComponent.
        if(lifecycleHandle != null) {
            lifecycleHandle.a();
        }
    }

    @Override
    public final Object u1() {
        return getComponentHolder().u1();
    }
}
