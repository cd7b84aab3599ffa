/*
 * Hilt base activity for AcceptTermsOfLocationActivity. The constructor registers a
 * context-available listener that injects members through the activity component. onCreate fetches
 * the SavedStateHandleHolder, and onDestroy later clears it. Both paths reach one lazily built
 * ActivityComponentManager through getComponentManager, so whichever runs first creates it. View
 * models are created through Hilt's activity factory, which wraps the superclass factory.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class AcceptTermsOfLocationBaseActivity<T extends androidx.viewbinding.ViewBinding>
    extends RegularActivity<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private SavedStateHandleHolder disposable;

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  AcceptTermsOfLocationBaseActivity() {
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
    // Only an invalid holder is given the activity's default view-model creation extras; a valid
    // one is left as it is.
    if (disposable.isInvalid()) {
      disposable.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  /**
   * Double-checked locking gives at most one manager per activity, created on first use by generatedComponent() or
   * onCreate.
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

  /**
   * Overridable hook, called once from getComponentManager while componentLock is held.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is set before the component call, so a repeated context callback, or a retry
      // after a failed cast, injects nothing.
      injected = true;
      // Throws ClassCastException if the component returned by generatedComponent() does not implement
      // AcceptTermsMembersInjector2.
      AcceptTermsMembersInjector2 activityComponent = ((AcceptTermsMembersInjector2) generatedComponent());
      // unsafeCast lets this abstract base pass itself to the component as the concrete
      // AcceptTermsOfLocationActivity; any other runtime subclass fails on this cast.
      AcceptTermsOfLocationActivity activity = (AcceptTermsOfLocationActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      activityComponent.injectAcceptTerms(activity);
    }
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the default that Hilt's activity factory builds on.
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
    // The holder is null if onCreate never reached initDisposable, so only an assigned holder is
    // cleared.
    if (disposable != null) {
      disposable.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
