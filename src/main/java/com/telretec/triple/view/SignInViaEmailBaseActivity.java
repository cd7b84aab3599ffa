/*
 * Supplies a SignInViaEmailActivity's dependencies through Hilt. A context-available listener
 * registered in the constructor calls inject(). inject() runs once and hands this activity to the
 * activity component, obtained through the lazily built component manager and cast to
 * SignInViaEmailInjector. onCreate then keeps the manager's saved-state handle holder, setting
 * default view-model creation extras on it when invalid. onDestroy clears that holder. ViewModels
 * use Hilt's factory over the superclass one.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Injection base for SignInViaEmailActivity. The value from dagger.hilt.internal.UnsafeCasts.unsafeCast(this) must be a
 * SignInViaEmailActivity, or the cast throws ClassCastException.
 */
public abstract class SignInViaEmailBaseActivity<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  // Lazily created component manager
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder subscription;

  /**
   * Guards inject() so that the injector runs only once per activity instance, whichever caller
   * reaches it first.
   */
  private boolean injected = false;

  SignInViaEmailBaseActivity() {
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
      ((SignInViaEmailInjector) generatedComponent()).injectSignInViaEmail((SignInViaEmailActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Final, and it reads from the one manager this instance holds. The returned object must
   * implement SignInViaEmailInjector, or the cast in inject() throws ClassCastException.
   */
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
