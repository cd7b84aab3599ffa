/*
 * Turns card interactions into analytics events for one destination. Each callback picks an event
 * string resource and, for most events, merges getDefaultFaParam(card) with event-specific
 * parameters before calling trackEvent. A few events send an empty FaParam or no parameters at
 * all. The source and tracker properties expose the destination and the AnalyticsEventSender to
 * the FenvoRiaEventLogger interface.
 */
package fenvoria

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.config.Destination
import app.di2.ResourceIds2
import app.syvonia.BaseFenvoRia
import app.util.ResourceText
import com.telretec.triple.api.model.response.Link
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Product
import com.telretec.triple.api.model.response.ScrapType
import com.telretec.triple.api.model.response.air.AirRecommendation
import com.telretec.triple.api.model.response.card.body.ActionsElement
import com.telretec.triple.api.model.response.card.body.TabsElement
import feed.FeedItineraryItem
import fenvoria.FenvoRiaItem.FenvoRiaEventLogger

internal class FenvoRiaTracker(
    private val userInteraction: AnalyticsEventSender,
    private val destination: Destination
) : FenvoRiaEventLogger {

    /**
     * Takes the same parameters as onActionLinkClicked but is reported as item_selected rather
     * than item_clicked.
     */
    override fun onActionClicked(card: FenvoRiaItem, action: ActionsElement.Link, itemPosition: Int) {
        trackEvent(card, R.string.event_item_selected, getDefaultFaParam(card).merge(
            FaParam(
                "url" to action.href,
                "button_name" to action.label,
                "item_position" to itemPosition
            )))
    }

    override fun onLinkOpened(card: FenvoRiaItem, link: Link) {
        // The itineraries card gets its own event with an empty FaParam and no default parameters.
        // All other cards send the defaults plus the link label and href.
        when (card) {
            is FenvoRiaItinerariesCard -> {
                trackEvent(card, R.string.event_itineraries_link_opened, FaParam())
            }
            else -> {
                trackEvent(card, R.string.event_link_opened, getDefaultFaParam(card).merge(
                    FaParam(
                        "button_name" to link.label,
                        "url" to link.href
                    )))
            }
        }
    }

    override fun onCardViewed(card: BaseFenvoRia) {
        // Uses the overload with no parameter argument, as do the other card lifecycle events
        // below.
        trackEvent(card, R.string.event_card_viewed)
    }

    override fun onCardAppeared(card: BaseFenvoRia) {
        trackEvent(card, R.string.event_card_appeared)
    }

    override fun onCardDisplayed(card: FenvoRiaItem) {
        trackEvent(card, R.string.event_card_displayed)
    }

    override fun onCardScrolled(card: BaseFenvoRia) {
        trackEvent(card, R.string.event_card_scrolled)
    }

    override fun onCardRefreshed(card: FenvoRiaItem) {
        trackEvent(card, R.string.event_card_refreshed)
    }

    override fun onLinkTapped(card: FenvoRiaItem, link: Link) {
        // Only the event is recorded; the link's label and href are not sent.
        trackEvent(card, R.string.event_link_tapped)
    }

    /**
     * itemPosition arrives already shifted by the card, so the first feed item is logged as 1.
     */
    override fun onFeedClicked(card: FenvoRiaItem, feed: FeedItineraryItem, itemPosition: Int) {
        trackEvent(card, R.string.event_item_selected, getDefaultFaParam(card).merge(
            FaParam(
                "item_id" to feed.id,
                "item_position" to itemPosition
            )
        ))
    }

    override fun onItineraryClicked(card: FenvoRiaItem, itinerary: FeedItineraryItem, itemPosition: Int) {
        // Sends an empty FaParam, so neither the default card parameters nor the itinerary or
        // position are included.
        trackEvent(card, R.string.event_itinerary_clicked, FaParam())
    }

    override fun onActionLinkClicked(card: FenvoRiaItem, action: ActionsElement.Link, itemPosition: Int) {
        trackEvent(card, R.string.event_item_clicked, getDefaultFaParam(card).merge(
            FaParam(
                "button_name" to action.label,
                "url" to action.href,
                "item_position" to itemPosition
            )))
    }

    /**
     * The scraped flag selects the scrapped or unscrapped event, and content_type is always the
     * TNA scrap type.
     */
    override fun onProductScrapToggled(card: FenvoRiaItem, product: Product, itemPosition: Int, scraped: Boolean) {
        trackEvent(
            card = card,
            action = if (scraped) R.string.event_scrapped else R.string.event_unscrapped,
            faParam = getDefaultFaParam(card).merge(
                FaParam(
                    "item_id" to product.id,
                    "item_position" to itemPosition,
                    "content_type" to ScrapType.TNA.contentType
                )
            )
        )
    }

    /**
     * The product flag comes from poi.hasProduct(), whereas the product callbacks send the string
     * "true".
     */
    override fun onPoiDetailClicked(card: FenvoRiaItem, poi: POI, itemPosition: Int) {
        trackEvent(card, R.string.event_item_clicked, getDefaultFaParam(card).merge(
            FaParam(
                "item_id" to poi.id,
                "item_position" to itemPosition,
                "product" to poi.hasProduct()
            )))
    }

    override fun onTabChanged(card: FenvoRiaItem, tab: TabsElement.Tab, isInitialTab: Boolean, hasPois: Boolean) {
        // Only isInitialTab affects the event; the first tab shown is logged as initial and later
        // switches as changed.
        trackEvent(card, if (isInitialTab) R.string.event_tab_initial else R.string.event_tab_changed)
    }

    override fun onProductClicked(card: FenvoRiaItem, product: Product, itemPosition: Int) {
        trackEvent(card, R.string.event_item_clicked, getDefaultFaParam(card).merge(
            FaParam(
                "item_id" to product.id,
                "item_position" to itemPosition,
                "product" to "true"
            )))
    }

    override fun onAirRecommendationClicked(card: FenvoRiaItem, recommendation: AirRecommendation, position: Int) {
        // Adds to the defaults with putAllNonNull instead of merge, and order is 1-based: position
        // 0 is logged as 1.
        trackEvent(card, R.string.event_air_recommendation_clicked, getDefaultFaParam(card).putAllNonNull(
            "order" to position + 1
        ))
    }

    override fun onPoiScrapToggled(card: FenvoRiaItem, poi: POI, itemPosition: Int, scraped: Boolean) {
        // fromDocumentType can return null, in which case content_type is passed as null.
        val scrapType = ScrapType.fromDocumentType(poi.type)

        trackEvent(
            card = card,
            action = if (scraped) R.string.event_scrapped else R.string.event_unscrapped,
            faParam = getDefaultFaParam(card).merge(
            FaParam(
                "item_id" to poi.id,
                "item_position" to itemPosition,
                "content_type" to scrapType?.contentType
            )
        ))
    }

    override fun onPoiTabSelected(card: FenvoRiaItem, poi: POI, itemPosition: Int, tab: TabsElement.Tab?) {
        // The tab is nullable, so tab_name is null when no tab is given.
        trackEvent(card, R.string.event_item_selected, getDefaultFaParam(card).merge(
            FaParam(
                "item_id" to poi.id,
                "item_position" to itemPosition,
                "tab_name" to tab?.label
            )))
    }

    override fun onProductDetailClicked(card: FenvoRiaItem, product: Product, itemPosition: Int) {
        // The parameters match onProductClicked, but the event is item_selected rather than
        // item_clicked.
        trackEvent(card, R.string.event_item_selected, getDefaultFaParam(card).merge(
            FaParam(
                "item_id" to product.id,
                "item_position" to itemPosition,
                "product" to "true"
            )))

    }

    override fun onTabSelected(card: FenvoRiaItem, tab: TabsElement.Tab) {
        // The button name is a fixed string resource, not the tab's label; the tab path is sent as
        // url.
        val buttonName = ResourceText.getString(R.string.tab_button_name)
        trackEvent(card, R.string.event_item_clicked, getDefaultFaParam(card).merge(
            FaParam(
                "button_name" to buttonName,
                "url" to tab.path
            )))
    }

    override fun onPoiRated(card: FenvoRiaItem, poi: POI, rating: Float) {
        // Sends item_id and the lower-cased POI type; the rating value is not included.
        trackEvent(card, R.string.event_poi_rated, getDefaultFaParam(card).putAllNonNull(
            "item_id" to poi.id,
            "content_type" to poi.type.lowerCase()
        ))
    }

    override fun onPoiClicked(card: FenvoRiaItem, poi: POI) {
        // Sends the same parameter set as onPoiRated under the poi_clicked event.
        trackEvent(card, R.string.event_poi_clicked, getDefaultFaParam(card).putAllNonNull(
            "item_id" to poi.id,
            "content_type" to poi.type.lowerCase()
        ))
    }

    /**
     * Supplies the destination this logger reports for.
     */
    override val source: Destination get() = destination

    /**
     * Supplies the sender that receives the tracked events.
     */
    override val tracker: AnalyticsEventSender get() = userInteraction
}
