/*
 * Base activity that connects SearchAirportActivity to a Hilt component. Its constructor registers
 * a context-available listener that runs injectActivity. That method casts generatedComponent() to
 * SearchAirportActivityInjector and calls inject with this activity. After super.onCreate,
 * onCreate reads the component manager's SavedStateHandleHolder and supplies the default ViewModel
 * creation extras if the holder is invalid; onDestroy clears it. getComponentManager creates the
 * one ActivityComponentManager used by both paths on first call.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class SearchAirportHostBase<T extends androidx.viewbinding.ViewBinding>
    extends RegularActivity<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object>
{
    /**
     * Volatile with componentLock gives double-checked creation: one manager per instance, visible
     * to all threads.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private SavedStateHandleHolder stateHolder;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Package-private, so only this package can extend the class.
     */
    SearchAirportHostBase() {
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
        // Only an invalid holder receives the default ViewModel creation extras; a valid one is
        // left alone.
        if (stateHolder.isInvalid()) {
            stateHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
      if (componentManager == null) {
        synchronized (componentLock) {
          // Rechecked under the lock so a thread that waited cannot create a second manager.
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
        // Set before the component call; a recursive injectActivity during injection then skips
        // the block.
        injected = true;
        ((SearchAirportActivityInjector) generatedComponent()).inject((SearchAirportActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns Hilt's activity factory wrapping the superclass factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpComponentLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when setUpComponentLifecycle never assigned the holder, so there is nothing to
        // clear.
        if (stateHolder != null) {
            stateHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
      return getComponentManager().generatedComponent();
    }
}
