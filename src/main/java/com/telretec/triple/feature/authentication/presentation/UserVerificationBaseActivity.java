package com.telretec.triple.feature.authentication.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import c20.c_2;
import c20.e_2;

import com.telretec.triple.view.HybridWebActivity;

import z10.h_2;

/**
 * Injection runs through the callback registered in the constructor. onCreate only sets up the
 * component helper.
 */
public abstract class UserVerificationBaseActivity<T extends r9.a_2> extends HybridWebActivity<T> implements c_2 {

    private h_2 componentHelper;
    private volatile z10.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so subclasses must live in this package. The callback is registered before
     * any lifecycle method runs.
     */
    UserVerificationBaseActivity() {
        registerInjector();
    }

    // Injects dependencies as soon as a context is available.
    private void registerInjector() {
        b4(new f.b_2() {
            @Override
            public void a(Context context) {
                UserVerificationBaseActivity.this.injectActivity();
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
    public ViewModelProvider.Factory Z1() {
        return y10.a_2.a(this, super.Z1());
    }

    @Override
    public final Object u1() {
        return getComponentManager().u1();
    }

    public final z10.a_2 getComponentManager() {
        // Double-checked locking. Volatile publishes the manager fully built, and
        // createComponentManager runs at most once per instance.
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
        if (!this.injected) {
            // Set before injecting, so repeated callbacks inject once. The cast fails for any
            // subclass that is not UserVerificationWebActivity.
            this.injected = true;
            ((UserVerificationActivityInjector) u1()).injectActivity((UserVerificationWebActivity) e_2.a(this));
        }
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
        // Null if onCreate never reached initComponentHelper.
        if (lifecycleHelper != null) {
            lifecycleHelper.a();
        }
    }
}
