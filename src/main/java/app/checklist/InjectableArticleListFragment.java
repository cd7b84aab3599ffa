/*
 * Provides Hilt field injection for ArticleListFragment. On attach it wraps the host context once.
 * It then takes the component from a lazily built FragmentComponentManager, casts it to
 * ArticleListFragmentInjector and injects the concrete fragment. getContext and the layout
 * inflater hand out fragment-bound wrappers, and ViewModel creation goes through Hilt's fragment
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
 * Lazily creates its component manager and injects the concrete ArticleListFragment once, from
 * whichever onAttach overload runs first.
 */
public abstract class InjectableArticleListFragment<T extends androidx.viewbinding.ViewBinding> extends BaseScreenFragment<T> implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;

    /**
     * volatile so the unlocked null check in componentManager() sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private boolean contextAvailable = false;

    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureComponentContext, so on the first attach it is still null and the
        // check passes. On a later attach, the activity behind the old wrapper must be the new
        // activity, or the check fails with this message.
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
        // null, so with the flag false this returns null and with it true it returns the old
        // wrapper.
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
     * Locks only while the manager is null; the inner check stops a second thread from replacing a
     * manager already built.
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
            // Set before inject, so a second onAttach skips it and an inject that throws is not
            // retried.
            injected = true;
            ((ArticleListFragmentInjector) generatedComponent()).inject((ArticleListFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
