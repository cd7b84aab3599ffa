package com.telretec.triple.feature.scrap.whole;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.j1_2;

import com.telretec.triple.view.ComposeRegularActivity;

public abstract class WholeScrapBaseActivity extends ComposeRegularActivity implements c20.c_2 {

    private z10.h_2 stateHolder;
    private volatile z10.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    WholeScrapBaseActivity() {
        super();
        // Registered in the constructor, before any lifecycle method; the callback runs
        // injectActivity.
        registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        b4(new f.b_2() {
            @Override
            public void a(Context context) {
                injectActivity();
            }
        });
    }

    private void initStateHolder() {
        stateHolder = componentManager().b();
        if (stateHolder.b()) {
            stateHolder.c(a2());
        }
    }

    // Created lazily with double-checked locking.
    public final z10.a_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Volatile publishes the built manager; the inner check keeps creation to one
                    // call.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public j1_2.c_2 Z1() {
        return y10.a_2.a(this, super.Z1());
    }

    protected z10.a_2 createComponentManager() {
        return new z10.a_2(this);
    }

    protected void injectActivity() {
        if (!injected) {
            // Set first so repeat calls do nothing; mismatched types throw ClassCastException.
            injected = true;
            ((WholeScrapComponent) u1()).inject((WholeScrapActivity) c20.e_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate; c(a2()) runs only when b() returns true.
        initStateHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if onCreate never reached initStateHolder, so a() is skipped.
        z10.h_2 holder = stateHolder;
        if (holder != null) {
            holder.a();
        }
    }

    @Override
    public final Object u1() {
        return componentManager().u1();
    }
}
