package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import z10.h_2;

/**
 * Same injection setup as the other base activities, on top of BaseWebViewActivity. Injection
 * targets OutlinkWebViewActivity only.
 */
public abstract class OutlinkWebViewBaseActivity<T extends r9.a_2>
    extends BaseWebViewActivity<T>
    implements c20.c_2 {

  private h_2 disposable;

  private volatile z10.a_2 componentManager;

  /**
   * Private lock object, so outside code cannot contend for the monitor guarding manager creation.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  OutlinkWebViewBaseActivity() {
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
      // The flag is set first so a second call never injects twice.
      injected = true;
      OutlinkWebViewActivityComponent activityComponent = ((OutlinkWebViewActivityComponent) u1());
      OutlinkWebViewActivity activity = (OutlinkWebViewActivity) c20.e_2.a(this);
      activityComponent.injectOutlinkWebViewActivity(activity);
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
    // disposable is assigned only in initDisposable, so it can still be null here.
    if (disposable != null) {
      disposable.a();
    }
  }

  @Override
  public final Object u1() {
    return getComponentManager().u1();
  }
}
