/*
 * Base activity that connects ForgotPasswordActivity to a Hilt component. A listener registered in
 * the constructor runs injectActivity once a context is available. injectActivity passes this
 * activity to ForgotPasswordInjector.injectForgotPasswordActivity on the component from
 * generatedComponent(). onCreate, after the superclass, stores the manager's
 * SavedStateHandleHolder and gives an invalid holder the default ViewModel creation extras;
 * onDestroy clears the stored holder. Both the component and the holder come from the one
 * ActivityComponentManager that getComponentManager keeps.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class ForgotPasswordHostBase<T extends androidx.viewbinding.ViewBinding>
    extends RegularActivity<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object>
{
    /**
     * Volatile, so a manager assigned under componentLock is seen by threads that read it without
     * taking the lock.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private SavedStateHandleHolder stateHolder;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Registering here, in the constructor, puts the listener in place before any
     * context-available dispatch for this instance.
     */
    ForgotPasswordHostBase() {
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
        // Calling getComponentManager here creates the manager if generatedComponent() has not already done so.
        stateHolder = getComponentManager().getSavedStateHandleHolder();
        if (stateHolder.isInvalid()) {
            stateHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
      if (componentManager == null) {
        synchronized (componentLock) {
          // This check is repeated inside the lock because a thread that blocked on componentLock
          // may find the manager already created.
          if (componentManager == null) {
            componentManager = createComponentManager();
          }
        }
      }
      return componentManager;
    }

    /**
     * getComponentManager calls this only when no manager exists; subclasses may override it to
     * return another manager.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
      return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    // Member injection runs only once, when the context first becomes available.
    protected void injectActivity() {
      // Also keeps a nested call that arrives during injection from running the component call a
      // second time.
      if (!injected) {
        // Set before the cast, so a ClassCastException from generatedComponent() still leaves injection marked
        // done.
        injected = true;
        ((ForgotPasswordInjector) generatedComponent()).injectForgotPasswordActivity((ForgotPasswordActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns Hilt's activity factory, with the superclass factory passed in as the delegate
        // it wraps.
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
        // stateHolder stays null unless setUpComponentLifecycle ran, so a destroy after a failed
        // onCreate skips clear().
        if (stateHolder != null) {
            stateHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
      return getComponentManager().generatedComponent();
    }
}
