package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Injection base for MileageActivity. The package-private constructor keeps subclasses in this
 * package.
 */
public abstract class MileageBaseActivity<T extends r9.a_2> extends HybridWebActivity<T>
    implements c20.c_2 {
  // Lazily created component manager
  private volatile z10.a_2 componentManager;

  private final Object componentLock = new Object();

  private h_2 subscription;

  private boolean injected = false;

  MileageBaseActivity() {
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
    // The volatile field and the second null check under the lock keep this to one manager per
    // activity.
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
    if (!injected) {
      // Set before the injector call, so a reentrant inject() returns early instead of injecting
      // twice.
      injected = true;
      ((MileageInjector) u1()).inject((MileageActivity) c20.e_2.a(this));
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
    // Only onCreate assigns subscription, so it is null if this instance never reached that step.
    if (subscription != null) {
      subscription.a();
    }
  }
}
