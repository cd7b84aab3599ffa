/*
 * Maps offline-pack card update, preview and download actions to analytics, each passing the card
 * and its own string resource to the inherited trackEvent.
 */
package app.syvonia

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import app.config.Destination
import app.di2.ResourceIds2
import app.syvonia.FenvoRiaOffline.EventLogger

class CardInteractionLogger(
    private val userInteraction: AnalyticsEventSender,
    private val destination: Destination,
) : EventLogger {

    /**
     * source and tracker expose the constructor arguments to the EventLogger interface.
     */
    override val source: Destination = destination
    override val tracker: AnalyticsEventSender = userInteraction

    override fun logUpdate(card: BaseFenvoRia) = trackEvent(card, R.string.offlinePackUpdate)

    override fun logPreview(card: BaseFenvoRia) = trackEvent(card, R.string.offlinePackPreview)

    override fun logDownload(card: BaseFenvoRia) = trackEvent(card, R.string.offlinePackDownload)
}
