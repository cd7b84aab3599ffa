package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import z10.h_2;

/**
 * Activity base that lazily builds its component manager and injects the SearchActivity subclass
 * once.
 */
public abstract class SearchHostBase<T extends r9.a_2>
    extends RegularActivity<T>
    implements c20.c_2
{
    /**
     * Volatile is what makes the double-checked locking below publish a fully built manager.
     */
    private volatile z10.a_2 componentManager;

    private h_2 stateHolder;

    private final Object componentLock = new Object();

    private boolean injected = false;

    SearchHostBase() {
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
            // At most one manager per activity; createComponentManager runs only under the lock.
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
        // Marked first, so a re-entrant or throwing injection never runs twice.
        injected = true;
        ((SearchActivityInjector) u1()).injectSearchActivity((SearchActivity) c20.e_2.a(this));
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
        // stateHolder is only set in onCreate, after super.onCreate returns.
        if (stateHolder != null) {
            stateHolder.a();
        }
    }

    @Override
    public final Object u1() {
      return getComponentManager().u1();
    }
}
