/*
 * Fills a BaseDialogFragment's shared dependencies from outside the fragment. A caller passes the
 * fragment and one dependency to each setter, which does a plain field assignment with no checks,
 * so null is stored as given and a later call replaces an earlier one. The setters are independent
 * and may run in any order, but a field read before its setter runs still holds its previous
 * value. Each method declares its own type parameter, so fragments with any binding type are
 * accepted.
 */
package app.dialog;

import android.content.Context;

import app.di.ErrorHandler;
import app.event.AccountEventBus;
import app.helper.FragmentIntentRouter;
import app.logic.ErrorMessageResolver;
import app.logic.RemoteStringResolver;

import androidx.viewbinding.ViewBinding;

/**
 * Static setters that write BaseDialogFragment fields directly, each named after the field it
 * writes.
 */
public final class FragmentMemberInjector<T extends ViewBinding> {
    public static <T extends ViewBinding> void setContext(BaseDialogFragment<T> injectedFragment, Context context) {
        injectedFragment.appContext = context;
    }

    /**
     * The event bus is stored in the field named authenticateEventBus, not in one named after its
     * AccountEventBus type.
     */
    public static <T extends ViewBinding> void setAuthenticateEventBus(BaseDialogFragment<T> injectedFragment, AccountEventBus authenticateEventBus) {
        injectedFragment.authenticateEventBus = authenticateEventBus;
    }

    public static <T extends ViewBinding> void setErrorHandler(BaseDialogFragment<T> injectedFragment, ErrorHandler errorHandler) {
        injectedFragment.errorHandler = errorHandler;
    }

    public static <T extends ViewBinding> void setErrorMessageResolver(BaseDialogFragment<T> injectedFragment, ErrorMessageResolver errorMessageResolver) {
        injectedFragment.errorMessageResolver = errorMessageResolver;
    }

    /**
     * The FragmentIntentRouter is stored in the navigator field, and the setter is named after
     * that field rather than the type.
     */
    public static <T extends ViewBinding> void setNavigator(BaseDialogFragment<T> injectedFragment, FragmentIntentRouter navigator) {
        injectedFragment.navigator = navigator;
    }

    public static <T extends ViewBinding> void setRemoteStringResolver(BaseDialogFragment<T> injectedFragment, RemoteStringResolver remoteStringResolver) {
        injectedFragment.remoteStringResolver = remoteStringResolver;
    }
}
