/*
 * Base activity that connects SearchAirlineActivity to a Hilt component. The constructor adds a
 * context-available listener that triggers injectActivity. injectActivity casts
 * generatedComponent() to SearchAirlineActivityComponent and calls injectSearchAirlineActivity on
 * this activity. onCreate, once super.onCreate returns, saves the manager's SavedStateHandleHolder
 * and gives it the default ViewModel creation extras when it reports invalid; onDestroy clears it.
 * The lazily built ActivityComponentManager serves both the component and the holder.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class SearchAirlineHostBase<T extends androidx.viewbinding.ViewBinding>
    extends RegularActivity<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object>
{
    /**
     * Volatile, paired with componentLock, so the lazily created manager is visible to all threads
     * once assigned.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private SavedStateHandleHolder stateHolder;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Package-private constructor, so subclasses must live in this package.
     */
    SearchAirlineHostBase() {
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
        if (stateHolder.isInvalid()) {
            stateHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
      if (componentManager == null) {
        synchronized (componentLock) {
          // The second check under the lock keeps a waiting thread from overwriting a manager that
          // was created while it blocked.
          if (componentManager == null) {
            componentManager = createComponentManager();
          }
        }
      }
      return componentManager;
    }

    /**
     * Overridable factory for the manager; getComponentManager reaches it at most once per
     * instance.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
      return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    // Member injection runs only once, when the context first becomes available.
    protected void injectActivity() {
      if (!injected) {
        // Marked before injection starts, so a nested injectActivity call during the component
        // call is a no-op.
        injected = true;
        ((SearchAirlineActivityComponent) generatedComponent()).injectSearchAirlineActivity((SearchAirlineActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
        // stateHolder is assigned only in setUpComponentLifecycle, so it is null when onCreate
        // stopped before that step.
        if (stateHolder != null) {
            stateHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
      return getComponentManager().generatedComponent();
    }
}
