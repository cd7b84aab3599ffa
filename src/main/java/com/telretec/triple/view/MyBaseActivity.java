/*
 * Gives a MyActivity its injected dependencies through Hilt. Injection starts from a
 * context-available listener added in the constructor. The listener calls inject(), which runs
 * once per instance and hands this activity to the component obtained from the lazily created
 * component manager. After super.onCreate, the manager's saved-state handle holder is stored and,
 * if invalid, receives the default view-model creation extras. onDestroy clears that holder. The
 * view-model factory is also routed through Hilt.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Injection base for MyActivity. The object from generatedComponent() must implement MyActivityMembersInjector, or
 * the cast throws ClassCastException.
 */
public abstract class MyBaseActivity<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  // Lazily created component manager
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder subscription;

  /**
   * Guards inject() so that the injector runs only once per activity instance, even if both the
   * listener and a subclass call it.
   */
  private boolean injected = false;

  MyBaseActivity() {
    _registerContextAvailableListener();
  }

  private void _registerContextAvailableListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
              @Override
              public void onContextAvailable(Context context) {
                inject();
              }
      });
  }

  private void _injectIfNecessary() {
    this.subscription = getComponentManager().getSavedStateHandleHolder();
    if (subscription.isInvalid()) {
      subscription.setExtras(getDefaultViewModelCreationExtras());
    }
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

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MyActivityMembersInjector) generatedComponent()).injectMyActivity((MyActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Hilt's activity factory receives the superclass factory as its delegate and falls back to it
   * for view models that the component does not provide.
   */
  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    _injectIfNecessary();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // subscription is assigned only in onCreate, so it can still be null here if onCreate never
    // stored it.
    if (subscription != null) {
      subscription.clear();
    }
  }
}
