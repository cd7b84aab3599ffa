/*
 * Logs invitation card events, exposing the injected analytics sender and destination through the
 * logger's tracker and source properties.
 */
package app.syvonia

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import app.config.Destination
import app.di2.ResourceIds2
import referral.ShareMedium

class FenvoRiaShareActions(
    private val userInteraction: AnalyticsEventSender,
    private val destination: Destination
) : FenvoRiaInvitation.InvitationEventLogger {

    override val tracker: AnalyticsEventSender
        get() = userInteraction

    override val source: Destination
        get() = destination

    override fun logCodeSubmit(card: BaseFenvoRia) {
        trackEvent(card, R.string.invitationClickEvent)
    }

    override fun logMediumShare(card: BaseFenvoRia, medium: ShareMedium) {
        // The medium is not part of the logged event; only the card and the event name are passed.
        trackEvent(card, R.string.mediumShareEvent)
    }
}
