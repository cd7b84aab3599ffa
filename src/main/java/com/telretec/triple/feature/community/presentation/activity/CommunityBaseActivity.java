/*
 * Wires Dagger Hilt injection into CommunityActivity. The constructor registers a
 * context-available listener that calls injectActivity, which casts the activity component to
 * CommunityInjector and fills this instance's fields once. The component manager is built lazily
 * behind a double-checked lock and shared by generatedComponent and onCreate. onCreate takes the
 * manager's SavedStateHandleHolder, and onDestroy clears it.
 */
package com.telretec.triple.feature.community.presentation.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.telretec.triple.view.RegularActivity;

import dagger.hilt.internal.UnsafeCasts;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class CommunityBaseActivity<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private SavedStateHandleHolder lifecycleHandle;
  /**
   * volatile lets the unlocked null check in getComponentManager see a fully built manager without
   * taking componentLock.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Set before inject is called, so a listener that fires again, or an inject that throws, never
   * leads to a second injection attempt on this instance.
   */
  private boolean injected = false;

  CommunityBaseActivity() {
    // Registered in the constructor because ComponentActivity dispatches context-available
    // listeners inside its onCreate, so fields are injected before onCreate here continues past
    // super.onCreate.
    registerInjectionCallback();
  }

  private void registerInjectionCallback() {
    OnContextAvailableListener listener = new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context ctx) {
        injectActivity();
      }
    };
    addOnContextAvailableListener(listener);
  }

  private void injectOnCreate() {
    // Runs after super.onCreate, so the manager already exists from injection. An invalid holder
    // is handed this activity's default ViewModel creation extras, and a valid one is left as it
    // is.
    lifecycleHandle = getComponentManager().getSavedStateHandleHolder();
    if (lifecycleHandle.isInvalid()) {
      lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // The second check inside the lock stops two threads that both saw null from each building a
    // manager, so at most one is ever created.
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
   * Subclasses may override this to supply another manager. getComponentManager calls it at most
   * once and caches the result.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component is not a CommunityInjector or this instance is
      // not a CommunityActivity. injected is already true by then.
      CommunityInjector activityComponent = (CommunityInjector) generatedComponent();
      activityComponent.inject((CommunityActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory receives the superclass factory as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectOnCreate();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null if injectOnCreate never ran, so clear() is skipped in that case.
    if (lifecycleHandle != null) {
      lifecycleHandle.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    // The first call, normally from injectActivity, triggers creation of the component manager.
    return getComponentManager().generatedComponent();
  }
}
