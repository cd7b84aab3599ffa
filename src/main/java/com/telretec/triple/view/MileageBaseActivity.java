/*
 * Wires Hilt dependency injection into a MileageActivity built on TripleHybridWebActivity. The
 * constructor registers a context-available listener. Its inject() call obtains the activity
 * component, casts it to MileageInjector and passes this activity to it. onCreate afterwards binds
 * the component manager's saved-state handle holder, giving it default view-model creation extras
 * when it reports itself invalid, and onDestroy clears it. All of these go through the single
 * manager that getComponentManager() builds on first use.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * T is only passed through to TripleHybridWebActivity. inject() needs this instance to be a
 * MileageActivity; otherwise its cast throws ClassCastException.
 */
public abstract class MileageBaseActivity<T extends androidx.viewbinding.ViewBinding> extends TripleHybridWebActivity<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  // Lazily created component manager
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder subscription;

  private boolean injected = false;

  MileageBaseActivity() {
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
    // The unlocked null check lets later calls skip the lock. The second check inside the lock
    // stops two threads that both saw null from each creating a manager.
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
      ((MileageInjector) generatedComponent()).injectMileageActivity((MileageActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
