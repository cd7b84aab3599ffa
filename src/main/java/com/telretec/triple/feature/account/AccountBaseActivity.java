/*
 * Base activity that builds a dependency component lazily and injects itself once. When the
 * context first becomes available, the generated component is cast to AccountActivityListener and
 * given this activity as an AccountActivity. onCreate attaches view-model creation extras to the
 * saved-state holder and onDestroy clears it, while the default view-model factory is wrapped by
 * DefaultViewModelFactories.
 */
package com.telretec.triple.feature.account;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.telretec.triple.view.ComposeRegularActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class AccountBaseActivity extends ComposeRegularActivity implements GeneratedComponentManager<Object> {

    private final Object lock = new Object();
    /**
     * volatile lets the double-checked creation in getComponentManager publish a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Guards notifyAccountReady so that repeated context callbacks inject only once.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    AccountBaseActivity() {
        super();
        registerInjectionCallback();
    }

    // Injects this activity once its context is available.
    private void registerInjectionCallback() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        notifyAccountReady();
                    }
                }
        );
    }

    // Forward generatedComponent calls to the componentManager.
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Checked again under the lock so that two racing threads still create a single manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    private SavedStateHandleHolder componentHolder;

    private void initComponentManager() {
        componentHolder = getComponentManager().getSavedStateHandleHolder();
        // Extras are set only while the holder is invalid; a valid holder is left as it is.
        if (componentHolder.isInvalid()) {
            componentHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    protected void notifyAccountReady() {
        if (!injected) {
            injected = true;
            // The generated component must implement AccountActivityListener and the subclass must
            // be an AccountActivity, or these casts throw ClassCastException.
            AccountActivityListener entryPoint = ((AccountActivityListener) generatedComponent());
            AccountActivity accountActivity = (AccountActivity) UnsafeCasts.unsafeCast(this);
            entryPoint.onAccountActivityReady(accountActivity);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        initComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // componentHolder is null if onCreate never reached initComponentManager.
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}
