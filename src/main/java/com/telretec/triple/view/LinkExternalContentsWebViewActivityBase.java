/*
 * Wires LinkExternalContentsWebViewActivity into Dagger Hilt. The constructor registers a listener
 * that injects the activity once a context is available. onCreate then takes a
 * SavedStateHandleHolder from the ActivityComponentManager, which getComponent builds lazily and
 * at most once. The same manager backs generatedComponent and the ViewModel factory, and onDestroy
 * clears the holder.
 */
package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class LinkExternalContentsWebViewActivityBase<T extends ViewBinding> extends RegularActivity<T>
    implements GeneratedComponentManager<Object> {

  private SavedStateHandleHolder lifecycleHandle;

  /**
   * volatile, so the unlocked first check in getComponent never sees a half-built manager.
   */
  private volatile ActivityComponentManager component;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Registered here, before onCreate, because ComponentActivity fires context-available listeners
   * from inside its own onCreate.
   */
  LinkExternalContentsWebViewActivityBase() {
    registerInjectCallback();
  }

  private void registerInjectCallback() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void initLifecycleHandle() {
    lifecycleHandle = getComponent().getSavedStateHandleHolder();
    if (lifecycleHandle.isInvalid()) {
      lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public final ActivityComponentManager getComponent() {
    if (component == null) {
      // The second null test inside the lock stops two threads that both passed the first test
      // from building two managers.
      synchronized (componentLock) {
        if (component == null) {
          component = createComponent();
        }
      }
    }
    return component;
  }

  protected ActivityComponentManager createComponent() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // Setting the flag first makes any later call a no-op; the cast assumes this instance is a
      // LinkExternalContentsWebViewActivity.
      injected = true;
      ((LinkExternalContentsWebViewActivityInjector) generatedComponent()).inject((LinkExternalContentsWebViewActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initLifecycleHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // lifecycleHandle is assigned only in onCreate, so it stays null if onCreate never reached
    // initLifecycleHandle.
    if (lifecycleHandle != null) {
      lifecycleHandle.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }
}
