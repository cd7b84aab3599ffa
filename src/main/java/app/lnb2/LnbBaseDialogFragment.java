package app.lnb2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseDialogFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the LNB tooltip dialog. The first attach injects members through LnbInjector. The
 * cast fails unless this object is a LnbTooltipDialogFragment.
 */
public abstract class LnbBaseDialogFragment<T extends androidx.viewbinding.ViewBinding> extends BaseDialogFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object>  {

  /**
   * Component manager of this fragment, created lazily.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Context wrapper returned from {@link #getContext()} once the fragment is attached.
   */
  private ContextWrapper contextWrapper;

  /**
   * Set when the wrapper is built and never reset. This lets getContext() keep returning the
   * wrapper after super.getContext() becomes null.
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
      // Built only once. A later change of the underlying context does not replace the wrapper.
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component provided by this fragment's component manager.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the component manager for this fragment, creating it if necessary.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second check under the lock stops two threads from each creating a manager.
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
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /**
   * Injects the member variables for this fragment if they have not already been injected.
   */
  protected void injectMembers() {
    if (!injected) {
      // The flag is set before injecting, so a repeated attach returns here without a second
      // inject.
      injected = true;
      ((lnb.LnbInjector) generatedComponent())
          .inject((LnbTooltipDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Returns a new {@link LayoutInflater} for this Fragment that wraps the original Inflater,
   * cloned into the fragment's wrapped context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Called when this fragment is attached to an Activity.
   * <p>
   * Checks that the fragment is not attached to a different Activity than before, then sets up
   * the context wrapper and injects the members once.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Read once before ensureContextWrapper, so the check compares only a wrapper left by an
    // earlier call.
    Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, 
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
  public void onAttach(Context context) {
    super.onAttach(context);

    ensureContextWrapper();
    injectMembers();
  }

  /**
   * Returns the wrapped Context this fragment is currently associated with, or {@code null}.
   */
  @Override
  public Context getContext() {
    // Returns null only if super.getContext() is null and isHiltContext was never set true.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  /**
   * Returns the default ViewModel factory, wrapped for this fragment.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
