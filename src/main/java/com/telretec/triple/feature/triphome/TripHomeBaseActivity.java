package com.telretec.triple.feature.triphome;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.telretec.triple.view.RegularActivity;

import z10.h_2;

public abstract class TripHomeBaseActivity<T extends r9.a_2> extends RegularActivity<T> implements c20.c_2 {

  // Generated Component holder.
  private volatile z10.a_2 component;
  private final Object componentLock = new Object();

  private h_2 subscription;

  // True if member injection has already been performed.
  private boolean injected = false;

  TripHomeBaseActivity() {
    super();
    registerInjector();
  }

  private void registerInjector() {
    b4(new f.b_2() {
      @Override
      public void a(Context context) {
        injectMembers();
      }
    });
  }

  private void bindLifecycle() {
    subscription = getComponent().b();
    if (subscription.b()) {
      subscription.c(a2());
    }
  }

  public final z10.a_2 getComponent() {
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = createComponent();
        }
      }
    }
    return component;
  }

  /**
   * Creates the Component managed by this.
   */
  protected z10.a_2 createComponent() {
    return new z10.a_2(this);
  }

  protected void injectMembers() {
    if (!injected) {
      injected = true;
      ((TripHomeInjector) u1()).inject((TripHomeActivity) c20.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return y10.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindLifecycle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (subscription != null) {
      subscription.a();
    }
  }

  @Override
  public final Object u1() {
    return getComponent().u1();
  }
}
