package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Web-based injection base for ThanksListActivity. Members are injected once, from the callback
 * registered in the constructor.
 */
public abstract class ThanksListBaseActivity
    extends TripleWebActivityBase
    implements c20.c_2 {

  private h_2 disposable;

  /**
   * Volatile because getComponentManager checks it before taking the lock.
   */
  private volatile z10.a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  ThanksListBaseActivity() {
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
      // u1 builds the manager on demand, so this does not depend on onCreate having run.
      ThanksListActivityInjector activityComponent = ((ThanksListActivityInjector) u1());
      ThanksListActivity activity = (ThanksListActivity) c20.e_2.a(this);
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
    // Null if initDisposable never ran.
    if (disposable != null) {
      disposable.a();
    }
  }

  @Override
  public final Object u1() {
    return getComponentManager().u1();
  }
}
