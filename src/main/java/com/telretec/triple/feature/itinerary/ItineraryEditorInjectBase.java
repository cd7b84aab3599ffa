/*
 * Injects ItineraryEditorActivity's fields through Hilt and manages a saved-state holder over the
 * activity's life, on RegularActivity with the subclass's ViewBinding type. The package-private
 * constructor registers a listener that ComponentActivity invokes during super.onCreate, which
 * performs the single injection. onCreate then calls inject() to fetch the holder, and onDestroy
 * clears it. One lazily created ActivityComponentManager backs both generatedComponent and the
 * holder lookup.
 */
package com.telretec.triple.feature.itinerary;

import android.content.Context;
import android.os.Bundle;

import com.telretec.triple.view.RegularActivity;

public abstract class ItineraryEditorInjectBase<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Read without the lock on the fast path; volatile makes a manager set by another thread fully
     * visible.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Becomes true on the first injectActivity call and never resets.
     */
    private boolean injected = false;

    /**
     * Null before onCreate reaches inject(), and also afterwards if that call threw.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder lifecycleHandle;

    ItineraryEditorInjectBase() {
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
     * The holder is fetched only after injection has already happened inside super.onCreate.
     */
    private void inject() {
        lifecycleHandle = getComponentManager().getSavedStateHandleHolder();
        if (lifecycleHandle.isInvalid()) {
            lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * The second null test inside the lock keeps two racing threads from building two managers.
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

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Casts the component to ItineraryEditorComponent and this to ItineraryEditorActivity, and
     * fails with ClassCastException if either does not match.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ItineraryEditorComponent component = ((ItineraryEditorComponent) generatedComponent());
            ItineraryEditorActivity activity = ((ItineraryEditorActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
            component.injectItineraryEditorActivity(activity);
        }
    }

    /**
     * View models Hilt provides come from Hilt, and all others come from the superclass factory
     * passed in.
     */
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The order matters: injection fires from within super.onCreate, so it is complete before
        // inject() runs.
        super.onCreate(bundle);
        inject();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the clear when onCreate never set the holder.
        if (lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }
}
