/*
 * Injects UnavailableLanraVoActivity's fields through Hilt and keeps a saved-state holder tied to
 * its lifecycle, on RegularActivity with the subclass's ViewBinding type. A context-available
 * listener added in the constructor runs injectActivity during super.onCreate. onCreate then calls
 * inject() to fetch the holder, and onDestroy clears it. generatedComponent and inject() share one
 * lazily created ActivityComponentManager, and the injected flag keeps injection to a single run.
 */
package com.telretec.triple.feature.lanravo;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.telretec.triple.view.RegularActivity;

/**
 * Base for UnavailableLanraVoActivity. The constructor is package-private, so only classes in this
 * package can extend it.
 */
public abstract class UnavailableLanraVoInjectBase<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile, so threads that read it without the lock see a fully constructed manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Checked and set in injectActivity, so only the first listener dispatch injects.
     */
    private boolean injected = false;

    /**
     * Assigned in inject(); null until then, as onDestroy's check allows.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder lifecycleHandle;

    /**
     * Registration has to happen before onCreate, since the listener is dispatched from within
     * super.onCreate.
     */
    UnavailableLanraVoInjectBase() {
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
     * An invalid holder receives the activity's default view-model creation extras.
     */
    private void inject() {
        lifecycleHandle = getComponentManager().getSavedStateHandleHolder();
        if (lifecycleHandle.isInvalid()) {
            lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * The second null test inside the lock keeps two racing threads from each building a manager.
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
     * getComponentManager calls this hook at most once, and a subclass may override it.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The flag flips before the casts, so a failed first attempt is never repeated.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            UnavailableLanraVoComponent component = ((UnavailableLanraVoComponent) generatedComponent());
            // Throws ClassCastException unless the returned object is an
            // UnavailableLanraVoActivity.
            UnavailableLanraVoActivity activity = ((UnavailableLanraVoActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
            component.injectUnavailableLanraVoActivity(activity);
        }
    }

    /**
     * Hilt builds the view models it knows, and the rest come from the superclass factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Injection happens inside super.onCreate through the listener, so it is finished before
        // the holder is fetched.
        super.onCreate(bundle);
        inject();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the clear when onCreate never got as far as inject().
        if (lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }
}
