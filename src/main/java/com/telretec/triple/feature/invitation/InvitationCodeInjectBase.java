package com.telretec.triple.feature.invitation;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.j1_2;

import com.telretec.triple.view.ComposeRegularActivity;

/**
 * Base for InvitationCodeActivity. It is not generic, unlike the lanravo bases. Subclasses must be
 * in this package.
 */
public abstract class InvitationCodeInjectBase extends ComposeRegularActivity implements c20.c_2 {
    private volatile z10.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private z10.h_2 lifecycleHandle;

    /**
     * The listener is registered here so it is ready before the superclass can call it.
     */
    InvitationCodeInjectBase() {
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
        // Double-checked locking. Volatile publishes the manager safely, and the lock allows only
        // one creation.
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
        // Later callbacks are ignored once fields have been injected.
        if (!injected) {
            injected = true;
            InvitationCodeComponent p = ((InvitationCodeComponent) u1());
            // Throws ClassCastException unless the object is an InvitationCodeActivity.
            InvitationCodeActivity t = ((InvitationCodeActivity) c20.e_2.a(this));
            p.injectInvitationCodeActivity(t);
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
        // Null when onCreate did not reach inject().
        if (lifecycleHandle != null) {
            lifecycleHandle.a();
        }
    }
}
