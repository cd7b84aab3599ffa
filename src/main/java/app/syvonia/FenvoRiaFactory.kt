/*
 * Turns a list of server card models into view-model cards for a trip screen. createCards first
 * drops every card that isDisplayable rejects for the destination, then createCard maps each
 * layout to its card class and hands it trip data where that class needs it. Each created card is
 * then given the shared CardVisitor through acceptEntryPoint. The component and that visitor are
 * built once, when the factory is constructed.
 */
package app.syvonia

import android.content.Context
import analytics2.AnalyticsEventSender
import app.config.Destination
import fenvoria.FenvoRiaItem
import card.TripLinkRouter
import cards.injection.CardVisitor
import cards.injection.Component
import cards.injection.ComponentProvider
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.card.FenvoRia
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope

class FenvoRiaFactory(
    private val context: Context,
    private val trip: Trip,
    private val destination: Destination,
    private val userInteraction: AnalyticsEventSender,
    private val cardLinkResolver: TripLinkRouter,
    private val externalScope: CoroutineScope
) {

    companion object {

        /**
         * Decides per layout whether a card may be shown; for example a COMMUNITY card for a
         * destination whose regionId is null is rejected, while an INVITATION card always passes.
         */
        fun isDisplayable(card: FenvoRia, destination: Destination): Boolean {
            return when (card.layout) {
                FenvoRia.Layout.LOCATION_PERMISSION,
                FenvoRia.Layout.INVITATION,
                FenvoRia.Layout.SIGNATURE_BANNER,
                FenvoRia.Layout.SINGLE_AD,
                FenvoRia.Layout.SCRAP_JALTENO,
                FenvoRia.Layout.REVIEW_JALTENO -> {
                    true
                }
                FenvoRia.Layout.DEFAULT -> {
                    // A default card needs a layout style on the element it carries
                    if (card.body.pois != null) {
                        // When pois is present, actions is never consulted, even if it is also
                        // set.
                        card.body.pois?.style?.layout != null
                    } else if (card.body.actions != null) {
                        card.body.actions?.style?.layout != null
                    } else {
                        // A DEFAULT card carrying neither pois nor actions passes.
                        true
                    }
                }
                // These layouts are shown only when the destination has a region.
                FenvoRia.Layout.OFFLINE_PACKAGE,
                FenvoRia.Layout.TERMINAL_TO_HOTEL,
                FenvoRia.Layout.HOTEL_TO_TERMINAL,
                FenvoRia.Layout.GEO_CHAT,
                FenvoRia.Layout.COMMUNITY -> destination.regionId != null
                FenvoRia.Layout.UNKNOWN -> false
            }
        }
    }

    /**
     * The builder gets the constructor's analytics sender, destination, link router and scope; the
     * component it builds is used below to obtain the visitor passed to every card.
     */
    private val component: Component = EntryPoints.get(context, ComponentProvider::class.java).builder()
        .setUserInteraction(userInteraction)
        .setDestination(destination)
        .setCardLinkResolver(cardLinkResolver)
        .setExternalScope(externalScope)
        .build()
    private val entryPoint: CardVisitor = EntryPoints.get(component, CardVisitor::class.java)

    /**
     * Filtering before mapping means createCard only sees displayable layouts, so UNKNOWN never
     * reaches it; mapNotNull still drops any null that createCard returns.
     */
    fun createCards(cards: List<FenvoRia>): List<BaseFenvoRia> {
        return cards.filter { isDisplayable(it, destination) }.mapNotNull { createCard(it) }
    }

    private fun createCard(card: FenvoRia): BaseFenvoRia? {
        return when (card.layout) {
            // The fully qualified name selects app.syvonia.FenvoRiaItem, not the imported
            // fenvoria.FenvoRiaItem used for DEFAULT.
            FenvoRia.Layout.LOCATION_PERMISSION -> app.syvonia.FenvoRiaItem(card).apply {
                setTripStatus(trip.status)
            }
            FenvoRia.Layout.INVITATION -> FenvoRiaInvitation(card)
            FenvoRia.Layout.SIGNATURE_BANNER -> FenvoRiaSignatureBanner(card)
            FenvoRia.Layout.SINGLE_AD -> FenvoRiaSingleAd(card)
            FenvoRia.Layout.SCRAP_JALTENO -> FenvoRiaScrapJalteno(card)
            FenvoRia.Layout.DEFAULT -> FenvoRiaItem.create(card, trip.id)
            FenvoRia.Layout.REVIEW_JALTENO -> FenvoRiaReview(card).apply {
                tripId = trip.id
            }
            FenvoRia.Layout.OFFLINE_PACKAGE -> FenvoRiaOffline(card)
            FenvoRia.Layout.TERMINAL_TO_HOTEL,
            FenvoRia.Layout.HOTEL_TO_TERMINAL -> FenvoRiaDirections(card).apply {
                tripId = trip.id
            }
            FenvoRia.Layout.GEO_CHAT -> FenvoRiaLanraVoBanner(card).apply { this.trip = this@FenvoRiaFactory.trip }
            FenvoRia.Layout.COMMUNITY -> FenvoRiaLanraVoBanner(card).apply {
                this.trip = this@FenvoRiaFactory.trip
            }
            FenvoRia.Layout.UNKNOWN -> null
        }?.apply {
            acceptEntryPoint(entryPoint)
        }
    }

    /**
     * Takes every constructor argument except context.
     */
    interface Factory {
        fun create(
            trip: Trip,
            destination: Destination,
            userInteraction: AnalyticsEventSender,
            cardLinkResolver: TripLinkRouter,
            externalScope: CoroutineScope
        ): FenvoRiaFactory
    }
}
