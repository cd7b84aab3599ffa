/*
 * Connects a SlideDialogFragment subclass to Hilt, and that subclass must be an
 * AddTripPlansDialogFragment. Either onAttach overload builds a context wrapper from the first
 * attach context. It then injects members once through AddTripPlansComponent, which comes from a
 * lazily created FragmentComponentManager. The layout inflater and the default ViewModel factory
 * are also routed through Hilt's wrappers.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragmentAlpha<T extends androidx.viewbinding.ViewBinding> extends SlideDialogFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile so the double-checked read in getComponentManager sees a fully created manager from
   * any thread.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private ContextWrapper contextWrapper;

  /**
   * Taken from Hilt's FragmentGetContextFix flag when the wrapper is built; while true, getContext
   * keeps returning the wrapper after the fragment detaches.
   */
  private boolean isHiltContext = false;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Builds the wrapper only on the first call, so later attaches reuse the wrapper around the
   * first attach context.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is read before ensureContextWrapper runs, so a first attach passes, and a
    // re-attach must reach the same Activity or the state check fails.
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, 
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectMembers();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    ensureContextWrapper();
    injectMembers();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  protected void injectMembers() {
    // The cast to AddTripPlansDialogFragment throws ClassCastException if any other subclass
    // extends this base.
    if (!injected) {
      // Set before injecting, so the two onAttach overloads together inject only once.
      injected = true;
      ((AddTripPlansComponent) generatedComponent())
          .inject((AddTripPlansDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Before attach, super.getContext() is null and the flag is false, so null is returned without
    // building a wrapper.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }
}
