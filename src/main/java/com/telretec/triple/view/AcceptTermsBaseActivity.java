/*
 * Connects an AcceptTermsActivity to Hilt dependency injection. The constructor registers a
 * context-available listener that calls inject(). inject() gets the activity component through the
 * lazily built component manager, casts it to AcceptTermsInjector and passes this activity to it.
 * onCreate then takes the manager's saved-state handle holder and gives it the default view-model
 * creation extras when the holder reports itself invalid; onDestroy clears that holder. One
 * manager instance backs inject(), generatedComponent() and the holder lookup.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Subclasses supply the view binding type T, which is only passed through to RegularActivity.
 * inject() casts this to AcceptTermsActivity, so any other subclass fails there with
 * ClassCastException.
 */
public abstract class AcceptTermsBaseActivity<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  // Lazily created component manager
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder subscription;

  private boolean injected = false;

  AcceptTermsBaseActivity() {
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
      // The flag is set before the injector runs, so a later call, whether from the listener or
      // from a subclass, returns without injecting a second time.
      injected = true;
      ((AcceptTermsInjector) generatedComponent()).injectAcceptTerms((AcceptTermsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
