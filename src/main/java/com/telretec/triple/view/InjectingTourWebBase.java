package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

public abstract class InjectingTourWebBase extends TripleWebActivityBase implements c20.c_2 {

  private h_2 lifecycleHelper;

  /**
   * The callback is passed to b4 in the constructor, before onCreate can run.
   */
  InjectingTourWebBase() {
    __registerInjectionCallback();
  }

  private void __registerInjectionCallback() {
    b4(new f.b_2() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  private void __injectOnCreate() {
    lifecycleHelper = getComponentManager().b();
    if (lifecycleHelper.b()) {
      lifecycleHelper.c(a2());
    }
  }

  @Override
  public androidx.lifecycle.j1_2.c_2 Z1() {
    return y10.a_2.a(this, super.Z1());
  }

  /**
   * volatile is needed for the double-checked lock, or another thread could see a partly built
   * manager.
   */
  private volatile z10.a_2 componentManager;

  private final Object componentLock = new Object();

  // Lazily creates the component manager (double-checked locking).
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

  private boolean injected = false;

  // Member injection runs only once.
  protected void injectActivity() {
    if (!injected) {
      // Setting the flag first means a repeated or re-entrant callback never injects twice.
      injected = true;
      ((TourWebActivity_GeneratedInjector) u1()).injectTourWebActivity(((TourWebActivity) c20.e_2.a(this)));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    __injectOnCreate();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // lifecycleHelper stays null until onCreate reaches __injectOnCreate, hence the check.
    if (lifecycleHelper != null) {
      lifecycleHelper.a();
    }
  }

  @Override
  public final Object u1() {
    return getComponentManager().u1();
  }
}
