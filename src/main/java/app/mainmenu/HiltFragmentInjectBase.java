/*
 * Slide-dialog base that performs Hilt injection for MainMenuFragment. Either onAttach overload
 * builds a context wrapper once and then calls inject. inject lazily creates a
 * FragmentComponentManager under a lock, casts its component to FragmentInjector2 and passes this
 * fragment cast to MainMenuFragment, so other subclasses fail that cast. getContext and
 * onGetLayoutInflater hand out contexts wrapped through FragmentComponentManager, and Hilt's
 * fragment factory wraps the default ViewModel factory.
 */
package app.mainmenu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.SlideDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentInjectBase<T extends androidx.viewbinding.ViewBinding> extends SlideDialogFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread skipping the lock still sees a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    /**
     * Read from FragmentGetContextFix when the wrapper is first created. True lets getContext
     * return the wrapper even after the base context is null.
     */
    private boolean contextInjectable;
    private boolean injected;
    private final Object lock;

    public HiltFragmentInjectBase() {
        contextInjectable = false;
        lock = new Object();
        injected = false;
    }

    /**
     * Later calls do nothing, so the wrapper always reflects the first attached context.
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
        // Fails when the fragment is re-attached to another activity, because the retained wrapper
        // still points at the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        // Runs after the wrapper exists, and does nothing after the first attach.
        this.inject();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.inject();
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
            injected = true;
            ((FragmentInjector2) this.generatedComponent()).inject((MainMenuFragment) UnsafeCasts.unsafeCast(this));
        }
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
        // Returns null when detached, as a plain Fragment does, unless the flag keeps the wrapper
        // reachable.
        if (super.getContext() == null && !this.contextInjectable) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }
}
