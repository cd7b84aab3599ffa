/*
 * Builds a new RetryWhenNetworkError on each call from the context, analytics tracker, navigator,
 * offline logic, connectivity monitor and foreground state it is given, passing them through
 * unchanged and in that order.
 */
package app.di

import android.content.Context
import app.event.ConnectivityMonitor
import app.foreground.ForegroundState
import app.helper.Navigator
import app.helper.RetryWhenNetworkError
import app.logic.AnalyticsTracker
import app.logic.OfflineLogic

object OfflineStateModule {

    fun provideOfflineState(
        context: Context,
        analytics: AnalyticsTracker,
        navigator: Navigator,
        offlineLogic: OfflineLogic,
        connectivityEvent: ConnectivityMonitor,
        appForeground: ForegroundState
    ): RetryWhenNetworkError {
        return RetryWhenNetworkError(context, analytics, navigator, offlineLogic, connectivityEvent, appForeground)
    }
}
