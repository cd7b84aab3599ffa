/*
 * Sends analytics events for the directions card through the AnalyticsEventSender, naming each
 * event by a string resource. Simple interactions pass only the card to trackEvent. Events that
 * involve chosen POIs merge from/to item-id parameters into getDefaultFaParam(card). When one
 * method serves both directions, the card's layout picks the event: HOTEL_TO_TERMINAL gets the
 * hotel-to-terminal name, and every other layout the terminal-to-hotel one. The source and tracker
 * properties expose the constructor's destination and sender to the EventLogger contract.
 */
package app.syvonia

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.config.Destination
import app.di2.ResourceIds2
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.card.FenvoRia

class FenvoRiaEventTracker(
    private val userInteraction: AnalyticsEventSender,
    private val destination: Destination
) : FenvoRiaDirections.EventLogger {
    override val source: Destination
        get() = destination

    override val tracker: AnalyticsEventSender
        get() = userInteraction

    /**
     * The ids are POI ids. For a route from POI "a" to POI "b" this gives from_item_id=a and
     * to_item_id=b, and the result is merged into the card's default parameters.
     */
    private fun buildFromToParams(fromItemId: String, toItemId: String) =
        FaParam(
            "from_item_id" to fromItemId,
            "to_item_id" to toItemId
        )

    private fun buildToParams(toItemId: String) =
        FaParam(
            "to_item_id" to toItemId
        )

    private fun buildFromParams(fromItemId: String) =
        FaParam(
            "from_item_id" to fromItemId
        )

    /**
     * Any layout other than HOTEL_TO_TERMINAL is logged as the terminal-to-hotel options event.
     */
    override fun logOptionsOpened(card: BaseFenvoRia) {
        if (card.card.layout == FenvoRia.Layout.HOTEL_TO_TERMINAL) {
            trackEvent(card, R.string.hotelToTerminalOptionsOpened)
            return
        }
        trackEvent(card, R.string.terminalToHotelOptionsOpened)
    }

    override fun logHotelToTerminalOpened(card: BaseFenvoRia) {
        trackEvent(card, R.string.hotelToTerminalOpened)
    }

    override fun logHotelToTerminalMapClicked(card: BaseFenvoRia) {
        trackEvent(card, R.string.hotelToTerminalMapClicked)
    }

    override fun logTerminalToHotelMapClicked(card: BaseFenvoRia) {
        trackEvent(card, R.string.terminalToHotelMapClicked)
    }

    /**
     * The departure id goes to from_item_id and the arrival id to to_item_id, whatever the layout.
     */
    override fun logTransitRouteRequested(card: BaseFenvoRia, departure: POI, arrival: POI) {
        trackEvent(
            card,
            if (card.card.layout == FenvoRia.Layout.HOTEL_TO_TERMINAL) {
                R.string.hotelToTerminalTransitRouteRequested
            } else {
                R.string.terminalToHotelTransitRouteRequested
            },
            getDefaultFaParam(card).merge(buildFromToParams(departure.id, arrival.id))
        )
    }

    override fun logHotelToTerminalArrivalSelected(card: BaseFenvoRia, arrival: POI) {
        // Only the arrival id is added, as to_item_id, on top of the default parameters.
        trackEvent(card, R.string.hotelToTerminalArrivalSelected, getDefaultFaParam(card).merge(buildToParams(arrival.id)))
    }

    override fun logMapRouteRequested(card: BaseFenvoRia, departure: POI, arrival: POI) {
        trackEvent(
            card,
            if (card.card.layout == FenvoRia.Layout.HOTEL_TO_TERMINAL) {
                R.string.hotelToTerminalMapRouteRequested
            } else {
                R.string.terminalToHotelMapRouteRequested
            },
            getDefaultFaParam(card).merge(buildFromToParams(departure.id, arrival.id))
        )
    }

    override fun logHotelToTerminalLinkClicked(card: BaseFenvoRia) {
        trackEvent(card, R.string.hotelToTerminalLinkClicked)
    }

    override fun logTerminalToHotelDetailClicked(card: BaseFenvoRia) {
        trackEvent(card, R.string.terminalToHotelDetailClicked)
    }

    override fun logTaxiRequested(card: BaseFenvoRia) {
        // Only cards that offer a Grab entity log the taxi event here; others fall back to the default
        val grabEntity = card.card.body.foreignEntities?.firstOrNull { it.service == "grab" }
        if (grabEntity != null) {
            // Returning after each trackEvent keeps the interface default from also firing for
            // cards with a Grab entity.
            if (card.card.layout == FenvoRia.Layout.HOTEL_TO_TERMINAL) {
                trackEvent(card, R.string.hotelToTerminalTaxiRequested)
                return
            }
            trackEvent(card, R.string.terminalToHotelTaxiRequested)
            return
        }
        // Reached when the card has no foreign entities at all, or none whose service is exactly
        // "grab".
        super.logTaxiRequested(card)
    }

    override fun logHotelToTerminalDepartureChanged(card: BaseFenvoRia, departure: POI) {
        // A departure change adds only from_item_id.
        trackEvent(card, R.string.hotelToTerminalDepartureChanged, getDefaultFaParam(card).merge(buildFromParams(departure.id)))
    }

    override fun logHotelToTerminalDetailClicked(card: BaseFenvoRia) {
        trackEvent(card, R.string.hotelToTerminalDetailClicked)
    }

    override fun logTerminalToHotelArrivalSelected(card: BaseFenvoRia, arrival: POI) {
        trackEvent(card, R.string.terminalToHotelArrivalSelected, getDefaultFaParam(card).merge(buildToParams(arrival.id)))
    }

    override fun logTerminalToHotelArrivalChanged(card: BaseFenvoRia, arrival: POI) {
        // Same payload as the arrival-selected event, but under the arrival-changed name.
        trackEvent(card, R.string.terminalToHotelArrivalChanged, getDefaultFaParam(card).merge(buildToParams(arrival.id)))
    }

    override fun logTerminalToHotelOpened(card: BaseFenvoRia) {
        trackEvent(card, R.string.terminalToHotelOpened)
    }

    override fun logTerminalToHotelDepartureSelected(card: BaseFenvoRia, departure: POI) {
        trackEvent(card, R.string.terminalToHotelDepartureSelected, getDefaultFaParam(card).merge(buildFromParams(departure.id)))
    }

    override fun logDirectionsRequested(card: BaseFenvoRia, departure: POI, arrival: POI) {
        // Same layout switch and from/to payload as the transit and map route events, under the
        // directions-requested names.
        trackEvent(
            card,
            if (card.card.layout == FenvoRia.Layout.HOTEL_TO_TERMINAL) {
                R.string.hotelToTerminalDirectionsRequested
            } else {
                R.string.terminalToHotelDirectionsRequested
            },
            getDefaultFaParam(card).merge(buildFromToParams(departure.id, arrival.id))
        )
    }

    override fun logHotelToTerminalDepartureSelected(card: BaseFenvoRia, departure: POI) {
        trackEvent(card, R.string.hotelToTerminalDepartureSelected, getDefaultFaParam(card).merge(buildFromParams(departure.id)))
    }

    override fun logTerminalToHotelLinkClicked(card: BaseFenvoRia) {
        trackEvent(card, R.string.terminalToHotelLinkClicked)
    }
}
