/*
 * Hilt base activity for AddCustomPoiActivity that holds one lazily built
 * ActivityComponentManager, shared by injection, the SavedStateHandleHolder lookup and
 * generatedComponent. A listener registered in the constructor injects members from the component
 * when the activity's context becomes available. onCreate then binds the holder, and onDestroy
 * clears it. The view-model factory comes from Hilt's activity factories, layered over the
 * superclass default.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class AddCustomPoiBaseActivity<T extends androidx.viewbinding.ViewBinding>
    extends RegularActivity<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private SavedStateHandleHolder disposable;

  /**
   * Volatile so that the unlocked first check in getComponentManager sees a manager published by
   * another thread.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  AddCustomPoiBaseActivity() {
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
    if (disposable.isInvalid()) {
      disposable.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  /**
   * Returns the single manager for this instance. It is built under componentLock on the first
   * call, from whichever of injection, onCreate or generatedComponent runs first.
   */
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

  protected void injectActivity() {
    if (!injected) {
      // Set before injecting, so a repeated context-available callback, or a retry after a failed
      // injection, does nothing.
      injected = true;
      // A ClassCastException here means the component from generatedComponent() lacks AddCustomPoiActivityInjector.
      AddCustomPoiActivityInjector activityComponent = ((AddCustomPoiActivityInjector) generatedComponent());
      AddCustomPoiActivity activity = (AddCustomPoiActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      activityComponent.inject(activity);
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
    // Null if onCreate did not get as far as initDisposable.
    if (disposable != null) {
      disposable.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
