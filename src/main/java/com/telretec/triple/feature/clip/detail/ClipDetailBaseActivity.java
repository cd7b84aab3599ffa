package com.telretec.triple.feature.clip.detail;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import c20.c_2;
import c20.e_2;

import com.telretec.triple.view.RegularActivity;

import z10.h_2;

/**
 * Injection comes from the constructor-registered callback. onCreate only prepares the component
 * helper.
 */
public abstract class ClipDetailBaseActivity<T extends r9.a_2> extends RegularActivity<T> implements c_2 {

    private h_2 componentHelper;
    private volatile z10.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so subclasses must share this package. Registration here precedes every
     * lifecycle call.
     */
    ClipDetailBaseActivity() {
        registerInjector();
    }

    // Injects dependencies as soon as a context is available.
    private void registerInjector() {
        b4(new f.b_2() {
            @Override
            public void a(Context context) {
                ClipDetailBaseActivity.this.injectActivity();
            }
        });
    }

    private void initComponentHelper() {
        h_2 helper = getComponentManager().b();
        this.componentHelper = helper;
        if (helper.b()) {
            this.componentHelper.c(a2());
        }
    }

    @Override
    public final Object u1() {
        return getComponentManager().u1();
    }

    public final z10.a_2 getComponentManager() {
        // Double-checked locking. Volatile ensures other threads see the manager only after it is
        // fully constructed.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected z10.a_2 createComponentManager() {
        return new z10.a_2(this);
    }

    protected void injectActivity() {
        // Flag is set before injecting, so the callback injects once. A subclass other than
        // ClipActivity fails the cast.
        if (!this.injected) {
            this.injected = true;
            ((ClipActivityInjector) u1()).injectActivity((ClipActivity) e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory Z1() {
        return y10.a_2.a(this, super.Z1());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponentHelper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        h_2 lifecycleHelper = this.componentHelper;
        // Stays null if onCreate did not reach initComponentHelper.
        if (lifecycleHelper != null) {
            lifecycleHelper.a();
        }
    }
}
