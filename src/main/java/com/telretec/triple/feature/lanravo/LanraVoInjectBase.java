package com.telretec.triple.feature.lanravo;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.j1_2;

import com.telretec.triple.view.HybridWebActivity;

/**
 * Base for LanraVoActivity, built on HybridWebActivity rather than RegularActivity. Subclasses
 * must be in this package.
 */
public abstract class LanraVoInjectBase<T extends r9.a_2> extends HybridWebActivity<T> implements c20.c_2 {
    private volatile z10.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private z10.h_2 lifecycleHandle;

    /**
     * The listener is registered at construction, ahead of any superclass callback.
     */
    LanraVoInjectBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        b4(new f.b_2() {
            @Override
            public void a(Context context) {
                injectActivity();
            }
        });
    }

    private void inject() {
        lifecycleHandle = getComponentManager().b();
        if (lifecycleHandle.b()) {
            lifecycleHandle.c(a2());
        }
    }

    @Override
    public j1_2.c_2 Z1() {
        return y10.a_2.a(this, super.Z1());
    }

    public final z10.a_2 getComponentManager() {
        // Double-checked locking. Volatile makes the published manager visible to other threads,
        // and the lock keeps creation to one call.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected z10.a_2 createComponentManager() {
        return new z10.a_2(this);
    }

    @Override
    public final Object u1() {
        return getComponentManager().u1();
    }

    protected void injectActivity() {
        // The flag guards against repeat callbacks, so fields are injected once.
        if (!injected) {
            injected = true;
            LanraVoActivityComponent p = ((LanraVoActivityComponent) u1());
            // Throws ClassCastException unless the object is a LanraVoActivity.
            LanraVoActivity t = ((LanraVoActivity) c20.e_2.a(this));
            p.injectLanraVoActivity(t);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inject();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when inject() never ran.
        if (lifecycleHandle != null) {
            lifecycleHandle.a();
        }
    }
}
