/*
 * Gives InvitationCodeActivity its injected fields and ties a Hilt saved-state holder to the
 * activity's lifecycle. The constructor registers a context-available listener, which
 * ComponentActivity fires inside super.onCreate, so injectActivity runs before onCreate goes on.
 * After super.onCreate returns, inject() fetches the holder, and onDestroy clears it. One lazily
 * built ActivityComponentManager serves both generatedComponent and that holder lookup.
 */
package com.telretec.triple.feature.invitation;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.telretec.triple.view.ComposeRegularActivity;

/**
 * Base for InvitationCodeActivity. It is not generic, unlike the lanravo bases. Subclasses must be
 * in this package.
 */
public abstract class InvitationCodeInjectBase extends ComposeRegularActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile, so a manager published under the lock is seen fully built by a thread that skips
     * the lock.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards injectActivity so that a repeated listener dispatch cannot inject twice.
     */
    private boolean injected = false;

    /**
     * Stays null until inject() runs in onCreate, which is why onDestroy checks it.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder lifecycleHandle;

    InvitationCodeInjectBase() {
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
     * If the holder reports itself invalid, it is given this activity's default view-model
     * creation extras.
     */
    private void inject() {
        lifecycleHandle = getComponentManager().getSavedStateHandleHolder();
        if (lifecycleHandle.isInvalid()) {
            lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Double-checked locking: the unlocked test skips the lock once a manager exists, and the test
     * inside the lock stops two threads from each creating one.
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
     * getComponentManager calls this hook at most once per instance, and an override can supply
     * another manager.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The flag is set before the casts, so even a failing first attempt is never retried.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            InvitationCodeComponent component = ((InvitationCodeComponent) generatedComponent());
            InvitationCodeActivity activity = ((InvitationCodeActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
            component.injectInvitationCodeActivity(activity);
        }
    }

    /**
     * Wraps the superclass factory, so view models Hilt knows are built by Hilt and the rest fall
     * back to the superclass factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // super.onCreate must come first: it dispatches the listener, so the fields are injected
        // before the holder is fetched.
        super.onCreate(bundle);
        inject();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null here means destruction came before inject() ever ran.
        if (lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }
}
