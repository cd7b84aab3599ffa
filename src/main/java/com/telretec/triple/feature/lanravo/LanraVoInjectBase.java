/*
 * Injects LanraVoActivity's fields through Hilt and ties a saved-state holder to its lifecycle.
 * The constructor registers a context-available listener, which fires inside super.onCreate and
 * injects once. onCreate then runs inject() to fetch the holder, and onDestroy clears it. A single
 * lazily built ActivityComponentManager backs generatedComponent and the holder lookup. The class
 * is generic only so that it can pass the ViewBinding type on to TripleHybridWebActivity.
 */
package com.telretec.triple.feature.lanravo;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.telretec.triple.view.TripleHybridWebActivity;

/**
 * Base for LanraVoActivity, built on HybridWebActivity rather than RegularActivity. Subclasses
 * must be in this package.
 */
public abstract class LanraVoInjectBase<T extends androidx.viewbinding.ViewBinding> extends TripleHybridWebActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile, so a manager set under the lock by one thread is fully visible to others that read
     * it without locking.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Flips to true on the first injectActivity call, so later calls return without touching the
     * component.
     */
    private boolean injected = false;

    /**
     * Stays null until onCreate reaches inject().
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder lifecycleHandle;

    /**
     * Registering here, before any lifecycle callback, is what lets the dispatch inside
     * super.onCreate find the listener.
     */
    LanraVoInjectBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    /**
     * The holder is given the default creation extras only when it reports itself invalid.
     */
    private void inject() {
        lifecycleHandle = getComponentManager().getSavedStateHandleHolder();
        if (lifecycleHandle.isInvalid()) {
            lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Hilt supplies the view models it knows, and anything else falls back to the superclass
     * factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the outer test skips the lock once the manager exists, and the inner
     * test keeps racing threads from creating two.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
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
     * getComponentManager calls this hook at most once per activity.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void injectActivity() {
        if (!injected) {
            // The flag is set before the casts, so a failed attempt is not retried.
            injected = true;
            LanraVoActivityComponent component = ((LanraVoActivityComponent) generatedComponent());
            // Throws ClassCastException unless the object is a LanraVoActivity.
            LanraVoActivity activity = ((LanraVoActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
            component.injectLanraVoActivity(activity);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // super.onCreate must run first, because it dispatches the listener that performs the
        // injection.
        super.onCreate(bundle);
        inject();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when destruction arrives before inject() has run.
        if (lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }
}
