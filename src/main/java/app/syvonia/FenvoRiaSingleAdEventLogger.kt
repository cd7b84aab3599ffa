/*
 * Sends analytics for the single-ad card: click events and impression events to the analytics
 * sender, and matching click or impression records through InventoryLogic. Impressions are ignored
 * until enableLogging(true) is called, which the card does after a successful load. The
 * InventoryLogic calls run through safelyLaunch in a new scope on the injected dispatcher.
 */
package app.syvonia

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import android.content.Context
import app.config.Destination
import app.config.toRequest
import app.extension2.safelyLaunch
import app.logic.InventoryLogic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class FenvoRiaSingleAdEventLogger(
    private val inventoryLogic: InventoryLogic,
    private val userInteraction: AnalyticsEventSender,
    private val destination: Destination,
    private val dispatcher: CoroutineDispatcher,
    private val context: Context
): FenvoRiaSingleAd.EventLogger {

    var loggingEnabled: Boolean = false
        private set

    override val tracker: AnalyticsEventSender get() = userInteraction

    override val source: Destination get() = destination

    override fun onInventoryLinkClick(card: FenvoRiaSingleAd) {
        trackEvent(card, R.string.single_ad_inventory_click, FaParam())
        // The server-side click record needs a loaded item; the analytics event above is sent
        // regardless.
        card.inventoryItem?.let { inventory ->
            val inventoryId = source.getInventoryId()
            // Each call builds its own scope on the injected dispatcher instead of using the
            // card's scope.
            CoroutineScope(dispatcher).safelyLaunch {
                inventoryLogic.clickInventoryForDestination(inventoryId, inventory.id, source)
            }
        }
    }

    override fun enableLogging(enabled: Boolean) {
        loggingEnabled = enabled
    }

    /**
     * Returns early while logging is disabled or when the card is not a single ad.
     */
    override fun trackCardImpression(card: BaseFenvoRia) {
        if (!loggingEnabled) {
            return
        }
        if (card !is FenvoRiaSingleAd) {
            return
        }
        // The state string follows visibleField, which the card sets from its load result.
        val event = if (card.visibleField.get()) {
            R.string.single_ad_state_visible
        } else {
            R.string.single_ad_state_hidden
        }
        trackEvent(
            card,
            R.string.region_card_impression,
            toRequest(source)
                .putAllNonNull(
                    "referrer" to referrer,
                    "position" to card.position,
                    "pub_id" to (if (card.visibleField.get()) card.inventoryItem?.id else "싱글형광고_비노출"),
                    "state" to context.getString(event)
                )
        )
        // A second impression event, specific to the single ad, follows the region-card
        // impression.
        trackEvent(card, R.string.single_ad_inventory_impression, FaParam())
        // The server-side impression record is sent only when an item is loaded.
        card.inventoryItem?.let { inventory ->
            val inventoryId = source.getInventoryId()
            CoroutineScope(dispatcher).safelyLaunch {
                inventoryLogic.trackInventoryForDestination(inventoryId, inventory.id, source)
            }
        }
    }
}
