/*
 * Adds Hilt injection to BaseWebViewActivity for OutlinkWebViewActivity. A listener added during
 * construction calls injectActivity when the context becomes available. That call pulls the
 * component from a lazily created ActivityComponentManager and injects through
 * OutlinkWebViewActivityComponent, once per instance. onCreate then obtains the manager's
 * SavedStateHandleHolder and onDestroy clears it, while view models come from Hilt's activity
 * factory.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class OutlinkWebViewBaseActivity<T extends androidx.viewbinding.ViewBinding>
    extends BaseWebViewActivity<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Assigned in onCreate and cleared in onDestroy; null before onCreate.
   */
  private SavedStateHandleHolder disposable;

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  OutlinkWebViewBaseActivity() {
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
   * Double-checked creation: the unlocked read of the volatile field skips locking once a manager
   * exists, and the second check under componentLock stops two threads from both creating one.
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
      injected = true;
      // Throws ClassCastException if the generated component does not implement
      // OutlinkWebViewActivityComponent.
      OutlinkWebViewActivityComponent activityComponent = ((OutlinkWebViewActivityComponent) generatedComponent());
      OutlinkWebViewActivity activity = (OutlinkWebViewActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      activityComponent.injectOutlinkWebViewActivity(activity);
    }
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is built over the superclass default factory passed here.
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
