/*
 * Base activity that wires AirWebActivity into Hilt on top of TripleWebActivityBase. A
 * context-available listener, registered during construction, triggers a one-time injection
 * through AirWebInjector. onCreate fetches the component manager's SavedStateHandleHolder, and
 * onDestroy clears it. All component access goes through getComponentManager, which creates the
 * ActivityComponentManager on first use.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class AirWebBaseActivity
    extends TripleWebActivityBase
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private SavedStateHandleHolder disposable;

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * Private monitor used only while componentManager is being created.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  AirWebBaseActivity() {
    registerInjector();
  }

  private void initDisposable() {
    disposable = getComponentManager().getSavedStateHandleHolder();
    // The holder gets the default creation extras only when it reports itself invalid.
    if (disposable.isInvalid()) {
      disposable.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  // Injects the members once a context is available.
  private void registerInjector() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to Hilt's activity factory as the default it wraps.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Called at most once per instance, from getComponentManager under componentLock; subclasses may
   * override it to supply another manager.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      // The cast fails with ClassCastException if generatedComponent()'s component does not implement
      // AirWebInjector.
      AirWebInjector activityComponent = ((AirWebInjector) generatedComponent());
      // The base class is abstract, so this cast assumes the runtime object is an AirWebActivity.
      AirWebActivity activity = (AirWebActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      activityComponent.injectAirWebActivity(activity);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initDisposable();
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stays null when onCreate never ran initDisposable, hence the check.
    if (disposable != null) {
      disposable.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
