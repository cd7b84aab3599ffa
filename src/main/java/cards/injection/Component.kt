/*
 * Declares how a Component is assembled: a builder takes a destination, an external coroutine
 * scope, an analytics sender and a link router. Each setter returns the builder, so calls chain
 * and end in build().
 */
package cards.injection

import analytics2.AnalyticsEventSender
import app.config.Destination
import card.TripLinkRouter
import kotlinx.coroutines.CoroutineScope

interface Component {
    interface Builder {
        fun build(): Component
        fun setDestination(destination: Destination): Builder
        fun setExternalScope(externalScope: CoroutineScope): Builder
        fun setUserInteraction(userInteraction: AnalyticsEventSender): Builder
        fun setCardLinkResolver(cardLinkResolver: TripLinkRouter): Builder
    }
}
