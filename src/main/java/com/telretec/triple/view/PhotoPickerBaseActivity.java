/*
 * Hilt base for PhotoPickerActivity, built on RegularActivity. Injection runs once, from a
 * context-available listener registered by the constructor, by casting the generated component to
 * PhotoPickerInjector. The component comes from an ActivityComponentManager made on first access.
 * Between onCreate and onDestroy the activity holds that manager's SavedStateHandleHolder and
 * clears it at destroy.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class PhotoPickerBaseActivity<T extends androidx.viewbinding.ViewBinding>
    extends RegularActivity<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private SavedStateHandleHolder disposable;

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Not volatile; set and read only inside injectActivity, which makes the injection one-shot.
   */
  private boolean injected = false;

  PhotoPickerBaseActivity() {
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
    // An invalid holder is given getDefaultViewModelCreationExtras(); otherwise the holder is used
    // unchanged.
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

  /**
   * Overridable hook that getComponentManager calls once while holding componentLock.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      PhotoPickerInjector activityComponent = ((PhotoPickerInjector) generatedComponent());
      // Passes the abstract base to the component typed as PhotoPickerActivity, which the runtime
      // object must be for this cast to pass.
      PhotoPickerActivity activity = (PhotoPickerActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      activityComponent.injectPhotoPicker(activity);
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
    // Skipped when onCreate never assigned the holder.
    if (disposable != null) {
      disposable.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
