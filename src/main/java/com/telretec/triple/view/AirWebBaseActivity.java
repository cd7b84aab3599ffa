package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Injection base for AirWebActivity on top of TripleWebActivityBase. The manager is created
 * lazily, at most once.
 */
public abstract class AirWebBaseActivity
    extends TripleWebActivityBase
    implements c20.c_2 {

  private h_2 disposable;

  private volatile z10.a_2 componentManager;

  /**
   * Dedicated lock so manager creation never contends with outside synchronization on this
   * activity.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  AirWebBaseActivity() {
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

  @Override
  public androidx.lifecycle.j1_2.c_2 Z1() {
    return y10.a_2.a(this, super.Z1());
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

  protected z10.a_2 createComponentManager() {
    return new z10.a_2(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      // The cast fails with ClassCastException if u1's component does not implement
      // AirWebInjector.
      AirWebInjector activityComponent = ((AirWebInjector) u1());
      AirWebActivity activity = (AirWebActivity) c20.e_2.a(this);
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
    // Still null if onCreate stopped before initDisposable.
    if (disposable != null) {
      disposable.a();
    }
  }

  @Override
  public final Object u1() {
    return getComponentManager().u1();
  }
}
