/*
 * Injection and saved-state wiring for SmsVerificationActivity over RegularActivity, driven by
 * Hilt. The context-available listener set up in the constructor injects once: it casts the
 * generated component to SmsVerificationMembersInjector and calls injectSmsVerification. onCreate
 * binds the SavedStateHandleHolder from the same lazily made manager, and onDestroy clears it.
 * Default view models go through Hilt's activity factory.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class SmsVerificationBaseActivity<T extends androidx.viewbinding.ViewBinding>
    extends RegularActivity<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private SavedStateHandleHolder disposable;

  /**
   * Volatile so that the lock-free first check in getComponentManager sees a fully published
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  SmsVerificationBaseActivity() {
    registerInjector();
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

  private void initDisposable() {
    disposable = getComponentManager().getSavedStateHandleHolder();
    // Extras are attached only when the holder reports itself invalid.
    if (disposable.isInvalid()) {
      disposable.setExtras(getDefaultViewModelCreationExtras());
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
    // Called only from getComponentManager, inside the lock, on the first access.
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      // The component must implement SmsVerificationMembersInjector, or this cast throws
      // ClassCastException.
      SmsVerificationMembersInjector activityComponent = ((SmsVerificationMembersInjector) generatedComponent());
      // this is cast to the concrete SmsVerificationActivity that the component expects.
      SmsVerificationActivity activity = (SmsVerificationActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      activityComponent.injectSmsVerification(activity);
    }
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initDisposable();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // onDestroy can run with no holder if onCreate never reached initDisposable.
    if (disposable != null) {
      disposable.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
