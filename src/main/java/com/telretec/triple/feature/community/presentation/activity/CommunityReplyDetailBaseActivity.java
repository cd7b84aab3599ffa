package com.telretec.triple.feature.community.presentation.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.j1_2;

import com.telretec.triple.view.RegularActivity;

import c20.e_2;
import f.b_2;
import z10.h_2;

public abstract class CommunityReplyDetailBaseActivity<T extends r9.a_2> extends RegularActivity<T> implements c20.c_2 {
  private h_2 lifecycleHandle;
  private volatile z10.a_2 componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can extend it. The listener is registered
   * before any lifecycle callback.
   */
  CommunityReplyDetailBaseActivity() {
    registerInjectionCallback();
  }

  private void registerInjectionCallback() {
    b_2 listener = new b_2() {
      @Override
      public void a(Context ctx) {
        injectActivity();
      }
    };
    b4(listener);
  }

  private void injectOnCreate() {
    lifecycleHandle = getComponentManager().b();
    if (lifecycleHandle.b()) {
      lifecycleHandle.c(a2());
    }
  }

  public final z10.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked under the lock. With the volatile field, this keeps creation to at most once.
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
    // Set before inject, so a repeated or re-entrant callback returns early. If inject throws, it
    // is not retried.
    if (!injected) {
      injected = true;
      CommunityReplyDetailInjector activityComponent = (CommunityReplyDetailInjector) u1();
      activityComponent.inject((CommunityReplyDetailActivity) e_2.a(this));
    }
  }

  @Override
  public j1_2.c_2 Z1() {
    return y10.a_2.a(this, super.Z1());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectOnCreate();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null until injectOnCreate has run.
    if (lifecycleHandle != null) {
      lifecycleHandle.a();
    }
  }

  @Override
  public final Object u1() {
    return getComponentManager().u1();
  }
}
