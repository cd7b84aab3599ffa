/*
 * Adds Hilt injection to an OfferWallWebActivity, whose parent is TripleWebActivityBase. A
 * listener registered in the constructor calls inject() once a context is available. That call
 * casts the component from the shared, lazily created component manager to
 * OfferWallWebActivityInjector and hands it this activity. onCreate then keeps the manager's
 * saved-state handle holder, setting default view-model creation extras on it when invalid.
 * onDestroy clears the holder.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Unlike the other base activities here, this one has no binding type parameter. inject() casts
 * this to OfferWallWebActivity and throws ClassCastException for any other subclass.
 */
public abstract class OfferWallWebBaseActivity extends TripleWebActivityBase
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  // Lazily created component manager
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder subscription;

  private boolean injected = false;

  OfferWallWebBaseActivity() {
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
      ((OfferWallWebActivityInjector) generatedComponent()).inject((OfferWallWebActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
    // subscription is set only in onCreate, so the check keeps onDestroy from throwing
    // NullPointerException when onCreate never assigned it.
    if (subscription != null) {
      subscription.clear();
    }
  }
}
