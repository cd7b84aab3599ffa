/*
 * Hooks a SentEmailForPasswordResetActivity into Hilt. The constructor registers a listener that
 * calls inject() when a context becomes available. inject() passes this activity once to the
 * component from the lazily created component manager, cast to
 * SentEmailForPasswordResetActivityInjector. After super.onCreate, the manager's saved-state
 * handle holder is stored and receives the default view-model creation extras if it reports itself
 * invalid. onDestroy clears it.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * T goes through to RegularActivity. The concrete instance must be a
 * SentEmailForPasswordResetActivity, or inject() fails with ClassCastException.
 */
public abstract class SentEmailForPasswordResetBaseActivity<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  // Lazily created component manager
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder subscription;

  /**
   * Set to true before the injector is called, so a repeated inject() call, from the listener or a
   * subclass, does nothing.
   */
  private boolean injected = false;

  SentEmailForPasswordResetBaseActivity() {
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
      ((SentEmailForPasswordResetActivityInjector) generatedComponent()).inject((SentEmailForPasswordResetActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
