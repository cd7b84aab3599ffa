package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Creates the component manager lazily and injects SmsVerificationActivity members once, when the
 * context callback fires.
 */
public abstract class SmsVerificationBaseActivity<T extends r9.a_2>
    extends RegularActivity<T>
    implements c20.c_2 {

  private h_2 disposable;

  /**
   * Volatile is required by the double-checked locking in getComponentManager.
   */
  private volatile z10.a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  SmsVerificationBaseActivity() {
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

  /**
   * Override to supply another manager. It is called at most once per instance, under
   * componentLock.
   */
  protected z10.a_2 createComponentManager() {
    return new z10.a_2(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      SmsVerificationMembersInjector activityComponent = ((SmsVerificationMembersInjector) u1());
      SmsVerificationActivity activity = (SmsVerificationActivity) c20.e_2.a(this);
      activityComponent.injectSmsVerification(activity);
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
    // Guards the case where onCreate never ran initDisposable.
    if (disposable != null) {
      disposable.a();
    }
  }

  @Override
  public final Object u1() {
    return getComponentManager().u1();
  }
}
