/*
 * Base activity for the search-POI screen that wires dependency injection through Hilt's activity
 * component manager. The manager is created lazily and only once. The activity's members are
 * injected a single time, when its context becomes available. onCreate gives the saved-state
 * holder the default view-model creation extras, so Hilt's view-model factory can build
 * SavedStateHandles, and onDestroy clears the holder.
 */
package com.telretec.triple.feature.searchpoi.presenter;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.telretec.triple.view.BaseMapActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class SearchPoiBaseActivity<T extends androidx.viewbinding.ViewBinding> extends BaseMapActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  // Generated Component holder.
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager component;
  private final Object componentLock = new Object();

  private SavedStateHandleHolder subscription;

  // True if member injection has already been performed.
  private boolean injected = false;

  /**
   * Registering in the constructor makes injection happen when ComponentActivity.onCreate
   * dispatches context availability, before subclass onCreate code runs.
   */
  SearchPoiBaseActivity() {
    super();
    registerInjector();
  }

  private void registerInjector() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectMembers();
      }
    });
  }

  private void bindLifecycle() {
    subscription = getComponent().getSavedStateHandleHolder();
    // Extras are set only while the holder reports itself invalid, so a holder that already has
    // extras keeps them.
    if (subscription.isInvalid()) {
      subscription.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponent() {
    if (component == null) {
      // Double-checked locking on the volatile field means at most one manager is created, even
      // with concurrent callers.
      synchronized (componentLock) {
        if (component == null) {
          component = createComponent();
        }
      }
    }
    return component;
  }

  /**
   * Creates the Component managed by this.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponent() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectMembers() {
    // The flag stops a second injection if the listener fires again. The cast assumes the concrete
    // activity is a SearchPoiActivity.
    if (!injected) {
      injected = true;
      ((SearchPoiInjector) generatedComponent()).inject((SearchPoiActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models are created through Hilt's activity factory, with
    // the default as fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindLifecycle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (subscription != null) {
      // The holder is null if onCreate never reached bindLifecycle.
      subscription.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }
}
