package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import z10.h_2;

/**
 * Base for ForgotPasswordActivity: lazy component manager plus one-time member injection on first
 * context.
 */
public abstract class ForgotPasswordHostBase<T extends r9.a_2>
    extends RegularActivity<T>
    implements c20.c_2
{
    private volatile z10.a_2 componentManager;

    private h_2 stateHolder;

    private final Object componentLock = new Object();

    private boolean injected = false;

    ForgotPasswordHostBase() {
      super();
      registerContextListener();
    }

    private final void registerContextListener() {
       // Injection waits for this context callback rather than running in the constructor.
       b4(new f.b_2() {
        @Override
        public void a(Context context) {
          injectActivity();
        }
      });
    }

    private void setUpComponentLifecycle() {
        // Calling getComponentManager here creates the manager if u1() has not already done so.
        stateHolder = getComponentManager().b();
        if (stateHolder.b()) {
            stateHolder.c(a2());
        }
    }

    public final z10.a_2 getComponentManager() {
      if (componentManager == null) {
        synchronized (componentLock) {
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

    // Member injection runs only once, when the context first becomes available.
    protected void injectActivity() {
      if (!injected) {
        // Set before the cast, so a ClassCastException from u1() still leaves injection marked
        // done.
        injected = true;
        ((ForgotPasswordInjector) u1()).injectForgotPasswordActivity((ForgotPasswordActivity) c20.e_2.a(this));
      }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return y10.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpComponentLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where onCreate did not reach setUpComponentLifecycle.
        if (stateHolder != null) {
            stateHolder.a();
        }
    }

    @Override
    public final Object u1() {
      return getComponentManager().u1();
    }
}
