/*
 * Records review card events by supplying the analytics sender and destination that the inherited
 * trackEvent reads, with a string resource id for each event.
 */
package app.syvonia

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import app.config.Destination
import app.di2.ResourceIds2

class ReviewEventLoggerImpl(
    private val userInteraction: AnalyticsEventSender,
    private val destination: Destination
) : FenvoRiaReview2.ReviewEventLogger {

    override val tracker: AnalyticsEventSender
        get() = userInteraction
    override val source: Destination
        get() = destination

    /**
     * FenvoRiaReview2.bind calls this on every bind, right after the base card impression.
     */
    override fun logReviewCardImpression(card: FenvoRiaReview2) {
        trackEvent(card, R.string.fenvoRiaReviewImpression)
    }

    /**
     * Takes any BaseFenvoRia but always records the review click id.
     */
    override fun logCardClick(card: BaseFenvoRia) {
        trackEvent(card, R.string.fenvoRiaReviewClick)
    }
}
