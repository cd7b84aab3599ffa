/*
 * Gives PlacePickerActivity, a BaseMapActivity, its Hilt wiring: one ActivityComponentManager,
 * created lazily and shared by injection, generatedComponent and the saved-state holder lookup.
 * The constructor installs a context-available listener that injects members through
 * PlacePickerActivityInjector at most once. The SavedStateHandleHolder is taken in onCreate and
 * cleared in onDestroy, each time after the superclass call runs.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class PlacePickerBaseActivity<T extends androidx.viewbinding.ViewBinding>
    extends BaseMapActivity<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private SavedStateHandleHolder disposable;

  /**
   * Volatile because getComponentManager reads it without the lock before deciding whether to
   * create it.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Registering here puts the injection listener in place before the activity's context becomes
   * available.
   */
  PlacePickerBaseActivity() {
    registerInjector();
  }

  private void initDisposable() {
    disposable = getComponentManager().getSavedStateHandleHolder();
    // The default view-model creation extras are set on the holder only when it reports itself
    // invalid.
    if (disposable.isInvalid()) {
      disposable.setExtras(getDefaultViewModelCreationExtras());
    }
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
      // Marked before the component call, so even if injection throws it is not attempted again.
      injected = true;
      PlacePickerActivityInjector activityComponent = ((PlacePickerActivityInjector) generatedComponent());
      PlacePickerActivity activity = (PlacePickerActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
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
    if (disposable != null) {
      disposable.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
