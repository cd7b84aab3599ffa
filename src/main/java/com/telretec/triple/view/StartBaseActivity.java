package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Unlike most of these bases, extends BaseActivity directly and takes no type parameter. It
 * injects StartActivity only.
 */
public abstract class StartBaseActivity extends BaseActivity implements c20.c_2 {

  private h_2 disposable;

  /**
   * Volatile for the double-checked locking in getComponentManager.
   */
  private volatile z10.a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  StartBaseActivity() {
    registerInjector();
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

  private void initDisposable() {
    disposable = getComponentManager().b();
    if (disposable.b()) {
      disposable.c(a2());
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
    // Null if onCreate never called initDisposable.
    if (disposable != null) {
      disposable.a();
    }
  }

  @Override
  public final Object u1() {
    return getComponentManager().u1();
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
      // The guard flag is set first, so injection happens at most once per instance.
      injected = true;
      StartActivityInjector activityComponent = ((StartActivityInjector) u1());
      StartActivity activity = (StartActivity) c20.e_2.a(this);
      activityComponent.inject(activity);
    }
  }
}
