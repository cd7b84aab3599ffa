/*
 * Dialog-fragment base that performs Hilt injection for AgreementFragment. Either onAttach
 * overload builds a context wrapper once and then calls inject. inject lazily creates a
 * FragmentComponentManager, casts its component to FragmentInjector and passes this fragment cast
 * to AgreementFragment, so the cast fails for any other subclass. getContext and
 * onGetLayoutInflater hand out contexts wrapped through FragmentComponentManager, and Hilt's
 * fragment factory wraps the default ViewModel factory.
 */
package app.agreement;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentBase<T extends androidx.viewbinding.ViewBinding> extends BaseDialogFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread passing the unlocked first check in getComponentManager sees a
     * fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    /**
     * Read from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
     * returning the wrapper after the fragment's own context becomes null.
     */
    private boolean contextInjectable;
    private boolean injected;
    private final Object lock;

    public HiltFragmentBase() {
        contextInjectable = false;
        lock = new Object();
        injected = false;
    }

    /**
     * Builds the wrapper only once; later calls, including those from a re-attach, keep the first
     * wrapper.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjectable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach must target the activity that the kept wrapper was built from, because
        // ensureContextWrapper will not rebuild it.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // A detached fragment with the flag false gets null, as a plain Fragment would. Otherwise
        // the wrapper is returned in place of the raw context.
        if (super.getContext() == null && !this.contextInjectable) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so a later attach never retries injection, even if this call
            // throws.
            injected = true;
            ((FragmentInjector) this.generatedComponent()).inject((AgreementFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
