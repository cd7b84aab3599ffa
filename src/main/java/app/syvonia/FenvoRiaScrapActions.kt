/*
 * Logs scrap and unscrap events for a card, exposing the injected analytics sender and destination
 * through the logger's tracker and source properties.
 */
package app.syvonia

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import app.config.Destination
import app.di2.ResourceIds2

class FenvoRiaScrapActions(
    private val userInteraction: AnalyticsEventSender,
    private val destination: Destination
) : FenvoRiaScrapJalteno.ScrapEventLogger {

    override val tracker: AnalyticsEventSender
        get() = userInteraction

    override val source: Destination
        get() = destination

    override fun logUnscrap(card: BaseFenvoRia) {
        trackEvent(card, R.string.unscrapEvent)
    }

    override fun logScrap(card: BaseFenvoRia) {
        trackEvent(card, R.string.scrapEvent)
    }
}
