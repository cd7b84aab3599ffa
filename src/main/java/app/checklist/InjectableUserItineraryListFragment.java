/*
 * Gives UserItineraryListFragment its Hilt field injection. On attach it wraps the host context
 * once, then casts the component from a lazily created FragmentComponentManager to
 * UserItineraryListFragmentInjector and injects the concrete fragment. getContext and the layout
 * inflater supply fragment-bound wrappers, and ViewModel creation goes through Hilt's fragment
 * factory.
 */
package app.checklist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Lazily creates the component manager and injects the concrete UserItineraryListFragment once,
 * from whichever onAttach overload runs first.
 */
public abstract class InjectableUserItineraryListFragment<T extends androidx.viewbinding.ViewBinding> extends BaseScreenFragment<T> implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;

    /**
     * volatile so the unsynchronized null check in componentManager() sees a completely built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private boolean contextAvailable = false;

    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureComponentContext, so on the first attach it is null and the check
        // passes. On any later attach, the activity behind the old wrapper must be the new
        // activity, or the check fails.
        ContextWrapper contextWrapper = componentContext;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public Context getContext() {
        // contextAvailable holds Hilt's fix-disabled flag. After detach, super.getContext() is
        // null, so with the flag false this returns null and with it true the earlier wrapper.
        if (super.getContext() == null && !contextAvailable)  return null;
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Locks only while the manager is null; the second check keeps a racing thread from replacing
     * a manager already built.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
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

    protected void injectOnce() {
        if (!injected) {
            // Set before inject, so a second onAttach skips it and a failing inject is not
            // retried.
            injected = true;
            ((UserItineraryListFragmentInjector) generatedComponent()).inject((UserItineraryListFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
