package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Map-based base for PlacePickerActivity; the cast in injectActivity rejects any other concrete
 * subclass.
 */
public abstract class PlacePickerBaseActivity<T extends r9.a_2>
    extends BaseMapActivity<T>
    implements c20.c_2 {

  private h_2 disposable;

  /**
   * Volatile so the first, unlocked null check is safe across threads.
   */
  private volatile z10.a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  PlacePickerBaseActivity() {
    registerInjector();
  }

  private void initDisposable() {
    disposable = getComponentManager().b();
    if (disposable.b()) {
      disposable.c(a2());
    }
  }

  // Injects the members once a context is available.
  private void registerInjector() {
    b4(new f.b_2() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  public final z10.a_2 getComponentManager() {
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
   * Override point for another manager. It runs at most once per instance, while holding
   * componentLock.
   */
  protected z10.a_2 createComponentManager() {
    return new z10.a_2(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // Set before injecting so a repeated callback does nothing.
      injected = true;
      PlacePickerActivityInjector activityComponent = ((PlacePickerActivityInjector) u1());
      PlacePickerActivity activity = (PlacePickerActivity) c20.e_2.a(this);
      activityComponent.inject(activity);
    }
  }

  @Override
  public androidx.lifecycle.j1_2.c_2 Z1() {
    return y10.a_2.a(this, super.Z1());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initDisposable();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null until initDisposable runs.
    if (disposable != null) {
      disposable.a();
    }
  }

  @Override
  public final Object u1() {
    return getComponentManager().u1();
  }
}
