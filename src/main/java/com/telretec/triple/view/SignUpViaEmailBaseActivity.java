package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Injection base for SignUpViaEmailActivity. Subclasses must live in this package because the
 * constructor is package-private.
 */
public abstract class SignUpViaEmailBaseActivity<T extends r9.a_2> extends RegularActivity<T>
    implements c20.c_2 {
  // Lazily created component manager
  private volatile z10.a_2 componentManager;

  private final Object componentLock = new Object();

  private h_2 subscription;

  private boolean injected = false;

  SignUpViaEmailBaseActivity() {
    _registerContextAvailableListener();
  }

  private void _registerContextAvailableListener() {
    b4(new f.b_2() {
              @Override
              public void a(Context context) {
                inject();
              }
      });
  }

  private void _injectIfNecessary() {
    this.subscription = getComponentManager().b();
    if (subscription.b()) {
      subscription.c(a2());
    }
  }

  public final z10.a_2 getComponentManager() {
    // One manager per activity: the volatile read and the re-check inside componentLock stop
    // racing callers from creating two.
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

  protected void inject() {
    // Once set, the flag makes every later call a no-op, including calls from the context
    // callback.
    if (!injected) {
      injected = true;
      ((SignUpViaEmailInjector) u1()).inject((SignUpViaEmailActivity) c20.e_2.a(this));
    }
  }

  @Override
  public final Object u1() {
    return getComponentManager().u1();
  }

  @Override
  public androidx.lifecycle.j1_2.c_2 Z1() {
    return y10.a_2.a(this, super.Z1());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    _injectIfNecessary();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (subscription != null) {
      subscription.a();
    }
  }
}
