/*
 * Connects TripExpensesActivity to Hilt's activity component manager. A listener added in the
 * constructor triggers injectActivity, then onCreate takes the saved-state handle holder from that
 * manager, and onDestroy clears it. Only getComponentManager reads or creates the manager field,
 * so injection, the holder and generatedComponent share one lazily made instance.
 */
package com.telretec.triple.feature.expenses;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.telretec.triple.view.RegularActivity;

/**
 * Builds its component manager lazily and injects itself at most once through what generatedComponent() returns.
 */
public abstract class TripExpensesBaseActivity<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Volatile so that the fast path in getComponentManager reads a fully published manager without
   * locking.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * Assigned in onCreate; onDestroy clears it only when it is non-null.
   */
  private dagger.hilt.android.internal.managers.SavedStateHandleHolder injectionHandle;

  private final Object componentLock = new Object();

  private boolean injectionDone = false;

  /**
   * Registering in the constructor guarantees the listener exists before context availability is
   * dispatched.
   */
  TripExpensesBaseActivity() {
    registerInjectionCallback();
  }

  private void registerInjectionCallback() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {

      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void attachLifecycleHandle() {
    // The holder only takes the creation extras when it asks for them.
    injectionHandle = getComponentManager().getSavedStateHandleHolder();
    if (injectionHandle.isInvalid()) {
      injectionHandle.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  /**
   * Double-checked locking: the outer check avoids the lock once the manager exists, and the inner
   * one keeps two racing threads from each creating one.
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
    if (!injectionDone) {
      // Flag set before the injector is fetched, so any failure below leaves injection marked
      // done, with no retry.
      injectionDone = true;
      final TripExpensesInjector activityInjector =
          (TripExpensesInjector) generatedComponent();
      // The checked cast throws unless this instance is a TripExpensesActivity.
      final TripExpensesActivity activity =
          (TripExpensesActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      activityInjector.inject(activity);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    attachLifecycleHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (injectionHandle != null) {
      injectionHandle.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
