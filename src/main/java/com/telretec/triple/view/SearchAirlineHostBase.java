package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import z10.h_2;

/**
 * Base for SearchAirlineActivity; injection goes through SearchAirlineActivityComponent, not an
 * Injector interface.
 */
public abstract class SearchAirlineHostBase<T extends r9.a_2>
    extends RegularActivity<T>
    implements c20.c_2
{
    private volatile z10.a_2 componentManager;

    private h_2 stateHolder;

    private final Object componentLock = new Object();

    private boolean injected = false;

    SearchAirlineHostBase() {
      super();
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
      // Unlocked fast path; only the first callers contend for componentLock.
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
      // Called at most once per activity, inside the lock; an override must not call
      // getComponentManager or it recurses.
      return new z10.a_2(this);
    }

    // Member injection runs only once, when the context first becomes available.
    protected void injectActivity() {
      if (!injected) {
        injected = true;
        ((SearchAirlineActivityComponent) u1()).injectSearchAirlineActivity((SearchAirlineActivity) c20.e_2.a(this));
      }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps rather than replaces the default factory, which is passed to the wrapper.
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
        if (stateHolder != null) {
            stateHolder.a();
        }
    }

    @Override
    public final Object u1() {
      // Final and delegating, so the first call here also creates the component manager.
      return getComponentManager().u1();
    }
}
