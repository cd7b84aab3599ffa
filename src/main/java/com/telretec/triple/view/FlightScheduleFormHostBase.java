package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import z10.h_2;

/**
 * Activity base that lazily builds its component manager and member-injects the
 * FlightScheduleFormActivity subclass once.
 */
public abstract class FlightScheduleFormHostBase<T extends r9.a_2>
    extends RegularActivity<T>
    implements c20.c_2
{
    /**
     * Volatile so the double-checked read in getComponentManager never sees a half-built manager.
     */
    private volatile z10.a_2 componentManager;

    private h_2 stateHolder;

    private final Object componentLock = new Object();

    private boolean injected = false;

    FlightScheduleFormHostBase() {
      super();
      // Registered here so the listener is in place before any context callback fires.
      registerContextListener();
    }

    private final void registerContextListener() {
       b4(new f.b_2() {
        @Override
        public void a(Context context) {
          injectActivity();
        }
      });
    }

    private void setUpComponentLifecycle() {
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
        // The flag is set before injecting, so a failed injection is not retried.
        injected = true;
        ((FlightScheduleFormActivityInjector) u1()).injectFlightScheduleFormActivity((FlightScheduleFormActivity) c20.e_2.a(this));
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
        // Null when onCreate never reached setUpComponentLifecycle.
        if (stateHolder != null) {
            stateHolder.a();
        }
    }

    @Override
    public final Object u1() {
      return getComponentManager().u1();
    }
}
