/*
 * Base activity that connects HotelWebActivity to a Hilt component, built on TripleWebActivityBase
 * rather than a view-binding activity. Its constructor registers a context-available listener
 * whose only action is injectActivity. injectActivity casts generatedComponent() to
 * HotelWebInjector and calls injectHotelWebActivity with this activity. onCreate keeps the
 * component manager's SavedStateHandleHolder and seeds an invalid one with the default ViewModel
 * creation extras; onDestroy clears that holder.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HotelWebHostBase
    extends TripleWebActivityBase
    implements dagger.hilt.internal.GeneratedComponentManager<Object>
{
    /**
     * Volatile together with componentLock, so the manager is created once and safely published to
     * every thread that reads it.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private SavedStateHandleHolder stateHolder;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Package-private; only classes in this package can subclass it.
     */
    HotelWebHostBase() {
      super();
      registerContextListener();
    }

    private final void registerContextListener() {
       addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          injectActivity();
        }
      });
    }

    private void setUpComponentLifecycle() {
        stateHolder = getComponentManager().getSavedStateHandleHolder();
        // A valid holder keeps its existing extras; only an invalid one receives
        // getDefaultViewModelCreationExtras().
        if (stateHolder.isInvalid()) {
            stateHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
      if (componentManager == null) {
        synchronized (componentLock) {
          // Rechecked after taking the lock, so two threads racing past the first check still
          // build only one manager.
          if (componentManager == null) {
            componentManager = createComponentManager();
          }
        }
      }
      return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
      return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    // Member injection runs only once, when the context first becomes available.
    protected void injectActivity() {
      if (!injected) {
        // Flag flips before generatedComponent() is called, so re-entry during injection sees it
        // set and does nothing.
        injected = true;
        ((HotelWebInjector) generatedComponent()).injectHotelWebActivity((HotelWebActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the fallback that Hilt's activity factory wraps.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpComponentLifecycle();
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs before stateHolder.clear(), the reverse of onCreate's order.
        super.onDestroy();
        if (stateHolder != null) {
            stateHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
      return getComponentManager().generatedComponent();
    }
}
