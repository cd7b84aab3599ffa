package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Adds lazy component creation and one-time member injection. The cast in injectActivity requires
 * the runtime instance to be a SignUpViaEmailPasswordActivity.
 */
public abstract class SignUpViaEmailPasswordBaseActivity<T extends r9.a_2>
    extends RegularActivity<T>
    implements c20.c_2 {

  private h_2 disposable;

  /**
   * Volatile so the unlocked first check in getComponentManager never sees a partly built manager.
   */
  private volatile z10.a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  SignUpViaEmailPasswordBaseActivity() {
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
      // Set before injecting, so any later call, from the callback or elsewhere, does nothing.
      injected = true;
      SignUpViaEmailPasswordInjector activityComponent = ((SignUpViaEmailPasswordInjector) u1());
      SignUpViaEmailPasswordActivity activity = (SignUpViaEmailPasswordActivity) c20.e_2.a(this);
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
    // Stays null until onCreate reaches initDisposable.
    if (disposable != null) {
      disposable.a();
    }
  }

  @Override
  public final Object u1() {
    return getComponentManager().u1();
  }
}
