package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import z10.h_2;

/**
 * Web activity base for HotelWebActivity; unlike the other hosts it extends TripleWebActivityBase
 * and has no type parameter.
 */
public abstract class HotelWebHostBase
    extends TripleWebActivityBase
    implements c20.c_2
{
    /**
     * Volatile for the double-checked locking in getComponentManager.
     */
    private volatile z10.a_2 componentManager;

    private h_2 stateHolder;

    private final Object componentLock = new Object();

    private boolean injected = false;

    HotelWebHostBase() {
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
        // Must run after super.onCreate; onDestroy relies on stateHolder being set here.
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
        // Marked before injecting; repeat context callbacks then do nothing.
        injected = true;
        ((HotelWebInjector) u1()).injectHotelWebActivity((HotelWebActivity) c20.e_2.a(this));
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
        // super.onDestroy runs before stateHolder.a(), the reverse of onCreate's order.
        super.onDestroy();
        if (stateHolder != null) {
            stateHolder.a();
        }
    }

    @Override
    public final Object u1() {
      return getComponentManager().u1();
    }
}
