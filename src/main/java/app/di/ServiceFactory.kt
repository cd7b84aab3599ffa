/*
 * Creates each app event bus and the connectivity monitor, one factory method per type. Every
 * method returns a new instance on each call, so a caller that needs one shared bus must keep the
 * first instance itself. Only the connectivity monitor takes arguments, and its context and
 * foreground state pass through unchanged.
 */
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
 * Holds no fields, so repeated calls never reuse an instance.
 */
object ServiceFactory {

    fun createAccountEventBus(): AccountEventBus {
        return AccountEventBus()
    }

    fun createClipEventBus(): ClipEventBus {
        return ClipEventBus()
    }

    fun createConnectivityMonitor(context: Context, appForeground: ForegroundState): ConnectivityMonitor {
        return ConnectivityMonitor(context, appForeground)
    }

    fun createGenericEventBus(): GenericEventBus {
        return GenericEventBus()
    }

    fun createLikeEventBus(): LikeEventBus {
        return LikeEventBus()
    }

    fun createPoiEventBus(): PoiEventBus {
        return PoiEventBus()
    }

    fun createRegionStatusEventBus(): RegionStatusEventBus {
        return RegionStatusEventBus()
    }

    fun createMeEventBus(): MeEventBus {
        return MeEventBus()
    }

    fun createReplyEventBus(): ReplyEventBus {
        return ReplyEventBus()
    }

    fun createReviewEventBus(): ReviewEventBus {
        return ReviewEventBus()
    }

    fun createScrapEventBus(): ScrapEventBus {
        return ScrapEventBus()
    }

    fun createTripEventBus(): TripEventBus {
        return TripEventBus()
    }

    fun createRouteEventBus(): RouteEventBus {
        return RouteEventBus()
    }
}
