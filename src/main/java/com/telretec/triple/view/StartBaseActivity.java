/*
 * Hilt entry point for StartActivity on top of BaseActivity. A listener registered in the
 * constructor injects members through StartActivityInjector once the context is available. Every
 * component access goes through getComponentManager, which builds the ActivityComponentManager on
 * first use. onCreate attaches the manager's SavedStateHandleHolder after super.onCreate, and
 * onDestroy clears it after super.onDestroy.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class StartBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private SavedStateHandleHolder disposable;

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * One-shot guard read and set only by injectActivity.
   */
  private boolean injected = false;

  StartBaseActivity() {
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
      // The default creation extras are set only when the holder reports itself invalid.
      disposable.setExtras(getDefaultViewModelCreationExtras());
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
    // Delegates to the manager, creating the manager first if no earlier call did.
    return getComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // Fast path: once the field is set, it is read without taking componentLock.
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
      injected = true;
      StartActivityInjector activityComponent = ((StartActivityInjector) generatedComponent());
      // Passes this as the concrete StartActivity; a different runtime subclass fails here.
      StartActivity activity = (StartActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      activityComponent.inject(activity);
    }
  }
}
