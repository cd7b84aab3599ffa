/*
 * Gives TourWebActivity Hilt field injection through an ActivityComponentManager created on first
 * use, layered over TripleWebActivityBase. A callback registered at construction calls
 * injectActivity, which passes this activity to the component cast to TourWebActivityComponent.
 * onCreate stores the manager's SavedStateHandleHolder after super.onCreate and onDestroy clears
 * it; ViewModels go through Hilt's activity factory.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class InjectingTourWebBase extends TripleWebActivityBase implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Reference taken from the component manager in onCreate and released with clear in onDestroy.
   */
  private SavedStateHandleHolder lifecycleHelper;

  /**
   * The callback is passed to addOnContextAvailableListener in the constructor, before onCreate can run.
   */
  InjectingTourWebBase() {
    __registerInjectionCallback();
  }

  private void __registerInjectionCallback() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void __injectOnCreate() {
    lifecycleHelper = getComponentManager().getSavedStateHandleHolder();
    // Only a holder that reports itself invalid receives this activity's default creation extras.
    if (lifecycleHelper.isInvalid()) {
      lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Super's default factory is the delegate for ViewModels that Hilt does not supply.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * Guards only manager creation, so two threads making the first call together still build a
   * single manager.
   */
  private final Object componentLock = new Object();

  // Lazily creates the component manager (double-checked locking).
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

  private boolean injected = false;

  // Member injection runs only once.
  protected void injectActivity() {
    // The casts below throw ClassCastException unless the component implements
    // TourWebActivityComponent and this is a TourWebActivity.
    if (!injected) {
      injected = true;
      ((TourWebActivityComponent) generatedComponent()).injectTourWebActivity(((TourWebActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    __injectOnCreate();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (lifecycleHelper != null) {
      lifecycleHelper.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
