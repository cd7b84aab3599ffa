package app.dialog;

import android.content.Context;

import app.di.ErrorHandler;
import app.event.AccountEventBus;
import app.helper.FragmentIntentRouter;
import app.logic.ErrorMessageResolver;
import app.logic.RemoteStringResolver;

import androidx.viewbinding.ViewBinding;

/**
 * Static setters that write BaseDialogFragment fields directly. Method names do not match the
 * stored types: setDispatcher stores the AccountEventBus, setListener the ErrorHandler, setFactory
 * puts the ErrorMessageResolver into sessionStore, setLogger stores the FragmentIntentRouter, and
 * setStore puts the RemoteStringResolver into tracker.
 */
public final class FragmentMemberInjector<T extends ViewBinding> {
    public static <T extends ViewBinding> void setContext(BaseDialogFragment<T> injectedFragment, Context context) {
        injectedFragment.appContext = context;
    }

    public static <T extends ViewBinding> void setDispatcher(BaseDialogFragment<T> injectedFragment, AccountEventBus authenticateEventBus) {
        injectedFragment.authenticateEventBus = authenticateEventBus;
    }

    public static <T extends ViewBinding> void setListener(BaseDialogFragment<T> injectedFragment, ErrorHandler errorHandler) {
        injectedFragment.errorHandler = errorHandler;
    }

    public static <T extends ViewBinding> void setFactory(BaseDialogFragment<T> injectedFragment, ErrorMessageResolver sessionStore) {
        injectedFragment.errorMessageResolver = sessionStore;
    }

    public static <T extends ViewBinding> void setLogger(BaseDialogFragment<T> injectedFragment, FragmentIntentRouter navigator) {
        injectedFragment.navigator = navigator;
    }

    public static <T extends ViewBinding> void setStore(BaseDialogFragment<T> injectedFragment, RemoteStringResolver tracker) {
        injectedFragment.remoteStringResolver = tracker;
    }
}
