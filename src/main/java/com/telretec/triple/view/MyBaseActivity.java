package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Injection base for MyActivity. The object from u1() must implement MyActivityMembersInjector, or
 * the cast throws ClassCastException.
 */
public abstract class MyBaseActivity<T extends r9.a_2> extends RegularActivity<T>
    implements c20.c_2 {
  // Lazily created component manager
  private volatile z10.a_2 componentManager;

  private final Object componentLock = new Object();

  private h_2 subscription;

  private boolean injected = false;

  MyBaseActivity() {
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
    // volatile makes the manager written under the lock visible to threads that read it without
    // locking.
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
      // The flag flips first, so later or nested inject() calls do nothing.
      injected = true;
      ((MyActivityMembersInjector) u1()).inject((MyActivity) c20.e_2.a(this));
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
