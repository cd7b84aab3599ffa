package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.j1_2;

import c20.d_2;
import c20.e_2;

/**
 * The first attach injects members through AddTripPlansComponent. The cast fails unless this
 * object is an AddTripPlansDialogFragment.
 */
public abstract class HiltBaseFragmentAlpha<T extends r9.a_2> extends SlideDialogFragment<T> implements c20.c_2 {
  private volatile z10.g_2 componentManager;

  private ContextWrapper contextWrapper;

  private boolean isHiltContext = false;

  /**
   * Guards one-time creation. The volatile field lets other threads see the finished manager
   * without taking the lock.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built only once. Later calls keep the first wrapper even if the underlying context has
      // changed.
      contextWrapper = z10.g_2.b(super.f1(), this);
      isHiltContext = v10.a_2.a(super.f1());
    }
  }

  @Override
  public void A2(Activity activity) {
    super.A2(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper from an earlier attach must belong to the same activity, or this check fails with
    // the message.
    d_2.d(wrapper == null || z10.g_2.d(wrapper) == activity, 
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectMembers();
  }

  @Override
  public void B2(Context context) {
    super.B2(context);

    ensureContextWrapper();
    injectMembers();
  }

  @Override
  public final Object u1() {
    return getComponentManager().u1();
  }

  public final z10.g_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected z10.g_2 createComponentManager() {
    return new z10.g_2(this);
  }

  protected void injectMembers() {
    if (!injected) {
      // Set before injecting, so A2 and B2 together inject only once.
      injected = true;
      ((AddTripPlansComponent) u1())
          .inject((AddTripPlansDialogFragment) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater Q2(Bundle savedInstanceState) {
    LayoutInflater inflater = super.Q2(savedInstanceState);
    return inflater.cloneInContext(z10.g_2.c(inflater, this));
  }

  @Override
  public j1_2.c_2 Z1() {
    return y10.a_2.b(this, super.Z1());
  }

  @Override
  public Context f1() {
    if (super.f1() == null && !isHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }
}
