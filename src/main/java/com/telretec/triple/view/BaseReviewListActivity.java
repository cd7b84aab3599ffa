package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Base for ReviewListActivity, built on TripleWebActivityBase. It lazily creates one component
 * holder and injects members once.
 */
public abstract class BaseReviewListActivity extends TripleWebActivityBase implements c20.c_2 {
    /**
     * Volatile so threads reading outside the lock see a fully built holder.
     */
    private volatile z10.a_2 componentHolder;

    private h_2 lifecycleHandle;
    private final Object componentLock = new Object();


    /**
     * Keeps injection to a single call across repeated attach events.
     */
    private boolean injected = false;

    BaseReviewListActivity() {
        super();
        // Registered during construction, before any context attach.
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
     * Double-checked lazy creation. The second check under componentLock prevents duplicate
     * holders.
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
        // u1() must implement ReviewListActivityInjector, or the cast throws.
        if (!injected) {
            injected = true;
            ((ReviewListActivityInjector) u1()).inject((ReviewListActivity) c20.e_2.a(this));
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
