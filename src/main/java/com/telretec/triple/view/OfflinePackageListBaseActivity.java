/*
 * Provides Hilt injection for an OfflinePackageListActivity. The constructor's context-available
 * listener triggers inject(), which runs at most once. It casts the component from the lazily
 * built component manager to OfflinePackageListActivityInjector and passes this activity. Once
 * super.onCreate returns, the manager's saved-state handle holder is kept and, if it reports
 * itself invalid, gets the default view-model creation extras. onDestroy clears it. View models
 * are created through Hilt's factory wrapped around the superclass one.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * T is handed on to RegularActivity unchanged. The concrete subclass must be an
 * OfflinePackageListActivity, or the cast in inject() throws ClassCastException.
 */
public abstract class OfflinePackageListBaseActivity<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  // Lazily created component manager
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder subscription;

  private boolean injected = false;

  OfflinePackageListBaseActivity() {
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
    // Extras are set only when the holder reports itself invalid, so a holder that is already
    // valid keeps the extras it has.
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
      ((OfflinePackageListActivityInjector) generatedComponent()).inject((OfflinePackageListActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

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
    if (subscription != null) {
      subscription.clear();
    }
  }
}
