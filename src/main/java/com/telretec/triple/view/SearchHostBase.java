/*
 * Base activity that connects SearchActivity to a Hilt component. The constructor registers a
 * context-available listener that calls injectActivity. injectActivity casts generatedComponent()
 * to SearchActivityInjector and calls inject on this activity. onCreate, after the superclass,
 * stores the manager's SavedStateHandleHolder and seeds an invalid one with the default ViewModel
 * creation extras; onDestroy clears it. getComponentManager creates the shared
 * ActivityComponentManager on first use.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class SearchHostBase<T extends androidx.viewbinding.ViewBinding>
    extends RegularActivity<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object>
{
    /**
     * Volatile, so a manager assigned under componentLock is visible to every thread, including
     * those that skip the lock.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private SavedStateHandleHolder stateHolder;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Package-private, so subclasses must be in this package.
     */
    SearchHostBase() {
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
          // Checked again under the lock so that only the first thread to get in creates the
          // manager.
          if (componentManager == null) {
            componentManager = createComponentManager();
          }
        }
      }
      return componentManager;
    }

    /**
     * Protected factory that getComponentManager calls at most once; overriding it changes which
     * manager the activity uses.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
      return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    // Member injection runs only once, when the context first becomes available.
    protected void injectActivity() {
      if (!injected) {
        // Flag set first, so a re-entrant call during the component call does not inject twice.
        injected = true;
        ((SearchActivityInjector) generatedComponent()).inject((SearchActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        // Null when onCreate did not reach setUpComponentLifecycle, in which case clear() is
        // skipped.
        if (stateHolder != null) {
            stateHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
      return getComponentManager().generatedComponent();
    }
}
