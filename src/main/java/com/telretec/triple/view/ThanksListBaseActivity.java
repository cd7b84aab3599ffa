/*
 * Hilt wiring for ThanksListActivity, a TripleWebActivityBase. The constructor's context-available
 * listener injects members once through ThanksListActivityInjector. onCreate takes the
 * SavedStateHandleHolder from the shared, lazily created ActivityComponentManager, and onDestroy
 * clears it. getDefaultViewModelProviderFactory routes view-model creation through Hilt's activity
 * factory, built over the superclass default.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class ThanksListBaseActivity
    extends TripleWebActivityBase
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Null until onCreate runs initDisposable.
   */
  private SavedStateHandleHolder disposable;

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * Private monitor taken only while the manager is first created.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  ThanksListBaseActivity() {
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
      // Only a holder that reports itself invalid is given the default view-model creation extras.
      disposable.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // Checked twice, before and inside the lock, so only one manager is ever assigned even when
    // first calls come concurrently.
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
      // Set first, so repeated callbacks skip injection.
      injected = true;
      // generatedComponent() builds the manager on demand, so this does not depend on onCreate having run.
      ThanksListActivityInjector activityComponent = ((ThanksListActivityInjector) generatedComponent());
      // The abstract base is passed on as ThanksListActivity, the type handed to inject.
      ThanksListActivity activity = (ThanksListActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      activityComponent.inject(activity);
    }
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
