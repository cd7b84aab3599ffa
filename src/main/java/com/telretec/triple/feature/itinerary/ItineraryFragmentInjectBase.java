/*
 * Injects SelectItineraryTagFragment's fields through Hilt and gives it a context wrapped around
 * the host's. Both onAttach overloads build the wrapper and then inject. When hosted by an
 * activity, the androidx onAttach(Context) also calls onAttach(Activity), so the null check in
 * initializeContext and the injected flag turn the second pass into a no-op. getContext and
 * onGetLayoutInflater hand out wrapped contexts instead of the bare host context. Unlike the
 * activity bases, there is no saved-state holder and no onCreate or onDestroy handling.
 */
package com.telretec.triple.feature.itinerary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.checklist.RegularFragment;

public abstract class ItineraryFragmentInjectBase<T extends androidx.viewbinding.ViewBinding> extends RegularFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Caches FragmentGetContextFix.isFragmentGetContextFixDisabled, read once when the wrapper is
     * built, and getContext uses it to decide what a detached fragment returns.
     */
    private boolean usesComponentContext = false;

    /**
     * Volatile and lazily set under componentManagerLock by getComponentManager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Created on the first attach and never reset, so it outlives a detach.
     */
    private ContextWrapper contextWrapper;

    /**
     * The null check makes later attaches reuse the first wrapper and the first flag reading.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesComponentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException when an earlier wrapper belongs to a different activity; a
        // first attach (wrapper null) or a re-attach to the same activity passes.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectFragment();
    }

    @Override
    public Context getContext() {
        // Before the first attach, the flag is still false and super.getContext() is null, so this
        // returns null. After a detach, the kept wrapper comes back only if the flag read true.
        if (super.getContext() == null && !usesComponentContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so views inflate against the context from dagger.hilt.android.internal.managers.FragmentComponentManager.c instead of the
        // superclass's.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Double-checked locking: the unlocked test avoids the lock once a manager exists, and the
     * locked test prevents a duplicate.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * getComponentManager calls this hook at most once per fragment.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The flag flips before the casts, so neither the second onAttach overload nor a later
     * re-attach injects again.
     */
    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ItineraryFragmentComponent component = ((ItineraryFragmentComponent) generatedComponent());
            SelectItineraryTagFragment fragment = ((SelectItineraryTagFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
            component.injectItineraryFragment(fragment);
        }
    }

    /**
     * View models Hilt does not provide fall back to the superclass factory.
     */
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses DefaultViewModelFactories.getFragmentFactory, where the activity bases use getActivityFactory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
