package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import z10.h_2;

/**
 * Base for SearchAirportActivity: lazy component manager, one-time injection triggered by the
 * first context callback.
 */
public abstract class SearchAirportHostBase<T extends r9.a_2>
    extends RegularActivity<T>
    implements c20.c_2
{
    /**
     * Volatile; without it the unlocked null check could return a partly constructed manager.
     */
    private volatile z10.a_2 componentManager;

    private h_2 stateHolder;

    private final Object componentLock = new Object();

    private boolean injected = false;

    SearchAirportHostBase() {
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
      // Runs once under componentLock; an override calling getComponentManager would recurse
      // forever.
      return new z10.a_2(this);
    }

    // Member injection runs only once, when the context first becomes available.
    protected void injectActivity() {
      if (!injected) {
        // Set first, so later or nested context callbacks skip injection.
        injected = true;
        ((SearchAirportActivityInjector) u1()).injectSearchAirportActivity((SearchAirportActivity) c20.e_2.a(this));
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
        // Null-checked because stateHolder is assigned only in onCreate.
        if (stateHolder != null) {
            stateHolder.a();
        }
    }

    @Override
    public final Object u1() {
      return getComponentManager().u1();
    }
}
