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
 * The first attach injects members through DormantAccountComponent. The cast fails unless this
 * object is a DormantAccountDialog.
 */
public abstract class HiltBaseFragmentEpsilon<T extends r9.a_2> extends SlideDialogFragment<T> implements c20.c_2 {
  /**
   * Component manager of this fragment, created lazily.
   */
  private volatile z10.g_2 componentManager;

  /**
   * Context wrapper returned from {@link #f1()} once the fragment is attached.
   */
  private ContextWrapper contextWrapper;

  /**
   * Set when the wrapper is built and never reset. This lets f1 keep returning the wrapper after
   * super.f1() becomes null.
   */
  private boolean isHiltContext = false;

  /**
   * Guards the lazy creation of the component manager.
   */
  private final Object componentLock = new Object();

  /**
   * Determines if this fragment has already injected its members.
   * <p>
   * Prevents double injection when the fragment is attached more than once.
   */
  private boolean injected = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Created on first need and kept. A different underlying context later does not replace it.
      contextWrapper = z10.g_2.b(super.f1(), this);
      isHiltContext = v10.a_2.a(super.f1());
    }
  }

  /**
   * Returns the component provided by this fragment's component manager.
   */
  @Override
  public final Object u1() {
    return getComponentManager().u1();
  }

  /**
   * Returns the component manager for this fragment, creating it if necessary.
   */
  public final z10.g_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked under the lock so that only one manager is ever assigned.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager used by {@link #getComponentManager()}.
   */
  protected z10.g_2 createComponentManager() {
    return new z10.g_2(this);
  }

  /**
   * Injects the member variables for this fragment if they have not already been injected.
   */
  protected void injectMembers() {
    if (!injected) {
      // Marked before the inject call, so a second attach skips injection.
      injected = true;
      ((DormantAccountComponent) u1())
          .inject((DormantAccountDialog) e_2.a(this));
    }
  }

  /**
   * Returns a new {@link LayoutInflater} for this Fragment that wraps the original Inflater,
   * cloned into the fragment's wrapped context.
   */
  @Override
  public LayoutInflater Q2(Bundle savedInstanceState) {
    LayoutInflater inflater = super.Q2(savedInstanceState);
    return inflater.cloneInContext(z10.g_2.c(inflater, this));
  }

  /**
   * Called when this fragment is attached to an Activity.
   * <p>
   * Checks that the fragment is not attached to a different Activity than before, then sets up
   * the context wrapper and injects the members once.
   */
  @Override
  public void A2(Activity activity) {
    super.A2(activity);
    ContextWrapper wrapper = this.contextWrapper;
    // The wrapper is read before ensureContextWrapper runs, so only a wrapper from an earlier call
    // is compared with this activity.
    d_2.d(wrapper == null || z10.g_2.d(wrapper) == activity, 
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectMembers();
  }

  /**
   * Called when this fragment is attached to a Context.
   * <p>
   * Sets up the context wrapper and injects the members once.
   */
  @Override
  public void B2(Context context) {
    super.B2(context);

    ensureContextWrapper();
    injectMembers();
  }

  /**
   * Returns the wrapped Context this fragment is currently associated with, or {@code null}.
   */
  @Override
  public Context f1() {
    // Returns null only if super.f1() is null and isHiltContext was never set true.
    if (super.f1() == null && !isHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  /**
   * Returns the default ViewModel factory, wrapped for this fragment.
   */
  @Override
  public j1_2.c_2 Z1() {
    return y10.a_2.b(this, super.Z1());
  }
}
