/*
 * Routes the dialog's context, layout inflater and view model factory through Hilt's fragment
 * component. Each onAttach overload builds the context wrapper once and then calls injectMembers,
 * which reads the component from a FragmentComponentManager created lazily on first use.
 * getContext and onGetLayoutInflater hand out wrappers around the real context, so lookups made
 * through them go through the manager.
 */
package jalteno.marketing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the marketing/notification dialog. The first attach injects members through
 * InduceMarketingDialogInjector. The cast fails unless this object is an InduceMarketingDialog.
 */
public abstract class HiltInduceMarketingDialog extends AppCompatDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile lets the unlocked first check in getComponentManager see a manager that another
   * thread has already published.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private ContextWrapper contextWrapper;

  /**
   * Set when the wrapper is first built. While true, getContext keeps returning the wrapper even
   * after super.getContext() becomes null.
   */
  private boolean isHiltContext = false;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The first attach always passes. A later attach passes only if the stored wrapper resolves to
    // the same activity.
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
    // Double-checked: the locked second check keeps two racing callers from each creating a
    // manager.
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
    if (!injected) {
      // Set before the call, so the two onAttach overloads together inject once, and a failed
      // inject is not tried again.
      injected = true;
      ((InduceMarketingDialogInjector) generatedComponent())
          .inject((InduceMarketingDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the returned inflater get a context wrapped by the component manager.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is handed the default factory along with this dialog.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Null only when there is no host context and the flag is off. Otherwise it is the wrapper,
    // built on demand.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }
}
