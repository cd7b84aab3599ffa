package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Base for AcceptTermsOfLocationActivity. injectActivity casts this to that type, so any other
 * concrete subclass fails with ClassCastException on injection.
 */
public abstract class AcceptTermsOfLocationBaseActivity<T extends r9.a_2>
    extends RegularActivity<T>
    implements c20.c_2 {

  private h_2 disposable;

  private volatile z10.a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  AcceptTermsOfLocationBaseActivity() {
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

  /**
   * Double-checked locking gives at most one manager per activity, created on first use by u1 or
   * onCreate.
   */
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
      // Throws ClassCastException if the component returned by u1 does not implement
      // AcceptTermsMembersInjector2.
      AcceptTermsMembersInjector2 activityComponent = ((AcceptTermsMembersInjector2) u1());
      AcceptTermsOfLocationActivity activity = (AcceptTermsOfLocationActivity) c20.e_2.a(this);
      activityComponent.injectAcceptTermsOfLocation(activity);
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
    // Null if onCreate did not get as far as initDisposable.
    if (disposable != null) {
      disposable.a();
    }
  }

  @Override
  public final Object u1() {
    return getComponentManager().u1();
  }
}
