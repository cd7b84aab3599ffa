package com.telretec.triple.feature.account;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.telretec.triple.view.ComposeRegularActivity;

import component.ActivityComponentResolver;
import component.ComponentManagerOwner;
import contextaware.ContextAvailableListener;
import manager.ActivityLifecycleHelper;
import manager.ComponentManager;
import viewmodel.DefaultFactoryWrapper;

public abstract class AccountBaseActivity extends ComposeRegularActivity implements ComponentManagerOwner {

    private final Object lock = new Object();
    private volatile ComponentManager componentManager;
    private boolean injected = false;

    /**
     * The callback is registered in the constructor so it exists before the context becomes
     * available.
     */
    AccountBaseActivity() {
        super();
        registerInjectionCallback();
    }

    // Injects this activity once its context is available.
    private void registerInjectionCallback() {
        addOnContextAvailableListener(
                new ContextAvailableListener() {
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

    /**
     * Double-checked locking: volatile makes the finished manager visible to every thread, and it
     * is created at most once.
     */
    public final ComponentManager getComponentManager() {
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
        return DefaultFactoryWrapper.wrap(this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Subclasses may override this to supply another manager. It is called at most once per
     * activity.
     */
    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    private ActivityLifecycleHelper componentHolder;

    /**
     * Attaches only when the helper asks for it. componentHolder stays null until onCreate runs.
     */
    private void initComponentManager() {
        componentHolder = getComponentManager().getLifecycleHelper();
        if (componentHolder.shouldAttach()) {
            componentHolder.attach(getHostActivity());
        }
    }

    /**
     * The injected flag makes the listener fire only once, even if the context callback runs
     * again.
     */
    protected void notifyAccountReady() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the component implements AccountActivityListener
            // and resolve returns an AccountActivity.
            AccountActivityListener entryPoint = ((AccountActivityListener) generatedComponent());
            AccountActivity accountActivity = (AccountActivity) ActivityComponentResolver.resolve(this);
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

        // Null when onCreate never reached initComponentManager.
        if (componentHolder != null) {
            componentHolder.detach();
        }
    }
}
