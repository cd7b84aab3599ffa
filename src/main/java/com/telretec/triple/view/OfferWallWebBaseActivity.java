package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Injection base for OfferWallWebActivity, built on TripleWebActivityBase. The package-private
 * constructor limits subclasses to this package.
 */
public abstract class OfferWallWebBaseActivity extends TripleWebActivityBase
    implements c20.c_2 {
  // Lazily created component manager
  private volatile z10.a_2 componentManager;

  private final Object componentLock = new Object();

  private h_2 subscription;

  private boolean injected = false;

  OfferWallWebBaseActivity() {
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
    // The fast path reads the volatile field once the manager exists, and the lock is taken only
    // while it is still null.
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
    // The guard makes injection one-shot. The flag is set before the call so reentry cannot repeat
    // it.
    if (!injected) {
      injected = true;
      ((OfferWallWebActivityInjector) u1()).inject((OfferWallWebActivity) c20.e_2.a(this));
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
