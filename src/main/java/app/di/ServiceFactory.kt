package app.di

import android.content.Context
import app.event.AccountEventBus
import app.event.ConnectivityMonitor
import app.event.GenericEventBus
import app.event.RegionStatusEventBus
import app.event.MeEventBus
import app.event.ClipEventBus
import app.event.ReplyEventBus
import app.event.PoiEventBus
import app.event.RouteEventBus
import app.event.ReviewEventBus
import app.event.ScrapEventBus
import app.event.TripEventBus
import app.event.LikeEventBus
import app.foreground.ForegroundState

/**
 * Every function builds a new instance on each call and caches nothing, so a caller that needs one
 * shared instance must keep the result itself.
 */
object ServiceFactory {

    fun createSessionTracker(): AccountEventBus {
        return AccountEventBus()
    }

    fun createImageLoader(): ClipEventBus {
        return ClipEventBus()
    }

    /**
     * This is the only factory here that takes arguments; both are passed unchanged to
     * ConnectivityMonitor.
     */
    fun createForegroundMonitor(context: Context, appForeground: ForegroundState): ConnectivityMonitor {
        return ConnectivityMonitor(context, appForeground)
    }

    fun createNetworkStatusProvider(): GenericEventBus {
        return GenericEventBus()
    }

    fun createLocationProvider(): LikeEventBus {
        return LikeEventBus()
    }

    fun createPushRegistrar(): PoiEventBus {
        return PoiEventBus()
    }

    fun createChatClient(): RegionStatusEventBus {
        return RegionStatusEventBus()
    }

    fun createMapRenderer(): MeEventBus {
        return MeEventBus()
    }

    fun createDeepLinkRouter(): ReplyEventBus {
        return ReplyEventBus()
    }

    fun createAdTracker(): ReviewEventBus {
        return ReviewEventBus()
    }

    fun createBillingClient(): ScrapEventBus {
        return ScrapEventBus()
    }

    fun createCrashReporter(): TripEventBus {
        return TripEventBus()
    }

    fun createPermissionChecker(): RouteEventBus {
        return RouteEventBus()
    }
}
