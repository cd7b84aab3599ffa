/*
 * Hilt base for SignUpViaEmailPasswordActivity on RegularActivity. Control starts in the
 * constructor, which registers a listener. When the context becomes available, that listener calls
 * injectActivity, which fetches the component via getComponentManager and injects through
 * SignUpViaEmailPasswordInjector once. onCreate later reuses the same manager to fetch the
 * SavedStateHandleHolder, and onDestroy releases that holder if it was set.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class SignUpViaEmailPasswordBaseActivity<T extends androidx.viewbinding.ViewBinding>
    extends RegularActivity<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private SavedStateHandleHolder disposable;

  /**
   * Created at most once per instance, under componentLock.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Prevents a second injection if injectActivity runs again, including when a subclass calls it.
   */
  private boolean injected = false;

  SignUpViaEmailPasswordBaseActivity() {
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
    // Only a holder that reports itself invalid receives the default view-model creation extras.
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
    // Protected factory for the manager, reached in this class only through getComponentManager.
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      SignUpViaEmailPasswordInjector activityComponent = ((SignUpViaEmailPasswordInjector) generatedComponent());
      // Requires the runtime instance to be a SignUpViaEmailPasswordActivity, since this class
      // itself is abstract.
      SignUpViaEmailPasswordActivity activity = (SignUpViaEmailPasswordActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      activityComponent.injectSignUpViaEmailPasswordActivity(activity);
    }
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory so that Hilt's activity factory has a default to build on.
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
