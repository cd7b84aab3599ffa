/*
 * Supplies the analytics sender and destination that the card logger interface asks for, and
 * reports a card click using a fixed event string resource.
 */
package app.syvonia

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import app.config.Destination
import app.di2.ResourceIds2

class FenvoRiaActions(
    private val userInteraction: AnalyticsEventSender,
    private val destination: Destination,
) : FenvoRiaItem.FenvoRiaEventLogger {

    override val source: Destination
        get() = destination

    override val tracker: AnalyticsEventSender
        get() = userInteraction

    override fun logCardClick(card: FenvoRiaItem) {
        trackEvent(card, R.string.fenvoRiaClickEvent)
    }
}
