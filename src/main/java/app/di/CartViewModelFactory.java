/*
 * Passes the context, the app.logic AnalyticsTracker, the Navigator, the offline logic, the
 * ConnectivityMonitor and the foreground state, in that order, to OfflineStateModule and returns
 * the RetryWhenNetworkError it builds; reordering must match that method, and null throws
 * NullPointerException.
 */
package app.di;

import android.content.Context;

import app.event.ConnectivityMonitor;
import app.foreground.ForegroundState;
import app.helper.Navigator;
import app.helper.RetryWhenNetworkError;
import app.logic.AnalyticsTracker;
import app.logic.OfflineLogic;
import dagger.internal.Preconditions;

public final class CartViewModelFactory {
  public static RetryWhenNetworkError provideCartViewModel(Context context,
      AnalyticsTracker analyticsTracker, Navigator navigator, OfflineLogic offlineLogic,
      ConnectivityMonitor connectivityMonitor, ForegroundState foregroundState) {
    return Preconditions.checkNotNullFromProvides(OfflineStateModule.INSTANCE.provideOfflineState(context, analyticsTracker, navigator, offlineLogic, connectivityMonitor, foregroundState));
  }
}
