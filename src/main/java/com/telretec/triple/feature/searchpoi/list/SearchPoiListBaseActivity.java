/*
 * Sets up dependency injection and saved state for a SearchPoiListActivity. The constructor
 * registers a context-available listener that runs injectActivity. That method fetches the
 * generated component from a lazily built ActivityComponentManager and injects this activity at
 * most once. onCreate takes a SavedStateHandleHolder from the same manager, and onDestroy clears
 * it. The default view-model factory is wrapped through DefaultViewModelFactories.
 */
package com.telretec.triple.feature.searchpoi.list;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.telretec.triple.view.ComposeRegularActivity;

/**
 * The only constructor is package-private, so every subclass must be declared in this package.
 */
public abstract class SearchPoiListBaseActivity extends ComposeRegularActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder stateHolder;
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set to true before inject runs, so repeated callbacks or direct calls do no further
     * injection.
     */
    private boolean injected = false;

    SearchPoiListBaseActivity() {
        super();
        registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void initStateHolder() {
        stateHolder = componentManager().getSavedStateHandleHolder();
        if (stateHolder.isInvalid()) {
            stateHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    // Created lazily with double-checked locking.
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Invoked at most once per instance, under componentManager()'s lock. Subclasses may override
     * it to return another manager.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * Casts the component to SearchPoiListComponent and this object to SearchPoiListActivity. Any
     * other runtime type makes the second cast throw ClassCastException.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((SearchPoiListComponent) generatedComponent()).inject((SearchPoiListActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate; setExtras(getDefaultViewModelCreationExtras()) runs only when isInvalid() returns true.
        initStateHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if onCreate never reached initStateHolder, so clear() is skipped.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = stateHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Final, and it builds the component manager on first use, so calling it early still
        // works.
        return componentManager().generatedComponent();
    }
}
