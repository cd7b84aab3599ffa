/*
 * Attaches a Hilt fragment component to a RegularFragment subclass. Either onAttach overload wraps
 * the host context once and then injects the concrete ChecklistRecommendationsFragment through
 * that component. getContext, the layout inflater and the default view model factory all hand out
 * the component-backed wrapper or factory, so inflated views and view models resolve through it.
 * The component manager is built lazily and shared by generatedComponent and injectOnce.
 */
package fragment;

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
 * The same lazy component setup as the other injectable fragments, on RegularFragment. It injects
 * the concrete ChecklistRecommendationsFragment once.
 */
public abstract class InjectableChecklistRecommendationsFragment<T extends androidx.viewbinding.ViewBinding> extends app.checklist.RegularFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Built at most once per instance, by ensureComponentContext; getContext returns this wrapper
     * rather than the plain host context.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so the unlocked first check in componentManager sees a fully built manager from
     * another thread.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * When the library flag returns true, getContext still returns the wrapper after the fragment
     * has lost its host context; otherwise it returns null then.
     */
    private boolean contextAvailable = false;

    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // The first attach passes because no wrapper exists yet; a later attach to a different
        // activity fails here.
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
        // Cloning the inflater with the component wrapper lets views inflated by this fragment
        // reach the component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public Context getContext() {
        // The null check on super.getContext() comes first, so a fragment that was never attached
        // returns null instead of building a wrapper.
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

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so two racing callers create only one manager.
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
            // Flipped before the call, so the two onAttach overloads together inject once, and a failed inject is
            // not attempted again.
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((ChecklistRecommendationsFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
