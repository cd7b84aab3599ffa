package com.telretec.triple.feature.lanravo;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.j1_2;

import com.telretec.triple.view.RegularActivity;

/**
 * Base for UnavailableLanraVoActivity. The constructor is package-private, so only classes in this
 * package can extend it.
 */
public abstract class UnavailableLanraVoInjectBase<T extends r9.a_2> extends RegularActivity<T> implements c20.c_2 {
    private volatile z10.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private z10.h_2 lifecycleHandle;

    /**
     * The listener is registered here so it is in place before the superclass can deliver its
     * callback.
     */
    UnavailableLanraVoInjectBase() {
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

    public final z10.a_2 getComponentManager() {
        // Double-checked locking. The volatile field lets other threads see the finished manager,
        // and the lock keeps createComponentManager to one call.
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
        // Repeat callbacks do nothing, so fields are injected at most once per instance.
        if (!injected) {
            injected = true;
            UnavailableLanraVoComponent p = ((UnavailableLanraVoComponent) u1());
            // Throws ClassCastException unless the returned object is an
            // UnavailableLanraVoActivity.
            UnavailableLanraVoActivity t = ((UnavailableLanraVoActivity) c20.e_2.a(this));
            p.injectUnavailableLanraVoActivity(t);
        }
    }

    @Override
    public j1_2.c_2 Z1() {
        return y10.a_2.a(this, super.Z1());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inject();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when inject() never ran.
        if (lifecycleHandle != null) {
            lifecycleHandle.a();
        }
    }
}
