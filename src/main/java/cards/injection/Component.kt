package cards.injection

import analytics2.AnalyticsEventSender
import app.config.Destination
import card.TripLinkRouter
import e70.p0_2

interface Component {
    /**
     * Each setter returns the Builder so calls chain; build() ends the chain.
     */
    interface Builder {
        fun build(): Component
        fun setDestination(destination: Destination): Builder
        fun setExternalScope(externalScope: p0_2): Builder
        fun setUserInteraction(userInteraction: AnalyticsEventSender): Builder
        fun setCardLinkResolver(cardLinkResolver: TripLinkRouter): Builder
    }
}
