package com.telretec.triple.feature.expenses;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.j1_2;

import com.telretec.triple.view.RegularActivity;

/**
 * Builds its component manager lazily and injects itself at most once through what u1 returns.
 */
public abstract class TripExpensesCategoryDetailBaseActivity<T extends r9.a_2> extends RegularActivity<T>
    implements c20.c_2 {

  private volatile z10.a_2 componentManager;

  private z10.h_2 injectionHandle;

  private final Object componentLock = new Object();

  private boolean injectionDone = false;

  /**
   * Package-private: only classes in this package can extend this.
   */
  TripExpensesCategoryDetailBaseActivity() {
    registerInjectionCallback();
  }

  private void registerInjectionCallback() {
    b4(new f.b_2() {

      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  private void attachLifecycleHandle() {
    // The holder only takes the creation extras when it asks for them.
    injectionHandle = getComponentManager().b();
    if (injectionHandle.b()) {
      injectionHandle.c(a2());
    }
  }

  public final z10.a_2 getComponentManager() {
    // Double-checked on a volatile field, so concurrent callers get the same single instance.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected z10.a_2 createComponentManager() {
    return new z10.a_2(this);
  }

  protected void injectActivity() {
    if (!injectionDone) {
      // Set before injecting: a repeat call does nothing, and a failed inject is not retried.
      injectionDone = true;
      final TripExpensesCategoryDetailInjector activityInjector =
          (TripExpensesCategoryDetailInjector) u1();
      final TripExpensesCategoryDetailActivity activity =
          (TripExpensesCategoryDetailActivity) c20.e_2.a(this);
      activityInjector.inject(activity);
    }
  }

  @Override
  public j1_2.c_2 Z1() {
    return y10.a_2.a(this, super.Z1());
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    attachLifecycleHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when onCreate never reached attachLifecycleHandle.
    if (injectionHandle != null) {
      injectionHandle.a();
    }
  }

  @Override
  public final Object u1() {
    return getComponentManager().u1();
  }
}
