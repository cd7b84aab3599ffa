/*
 * Sends analytics for the signature banner and reports clicks and impressions to inventory logic.
 * onVisibilityChanged stores a flag that trackCardImpression reads, so impressions are logged only
 * after the banner was reported visible. A click sends one event, and an impression sends a view
 * event and an impression event. In both cases a card with an inventoryId also starts a coroutine
 * on the given dispatcher that calls inventory logic with the inventory id resolved from the
 * destination.
 */
package app.syvonia

import com.telretec.triple.R
import android.content.Context
import analytics2.AnalyticsEventSender
import app.config.Destination
import app.config.toRequest
import app.di2.ResourceIds2
import app.extension2.safelyLaunch
import app.logic.InventoryLogic
import app.syvonia.FenvoRiaSignatureBanner.CardBannerEventLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class FenvoRiaSignatureBannerLogger(
    private val inventoryLogic: InventoryLogic,
    private val userInteraction: AnalyticsEventSender,
    private val destination: Destination,
    private val dispatcher: CoroutineDispatcher,
    private val context: Context,
) : CardBannerEventLogger {

    override val source: Destination = destination
    override val tracker: AnalyticsEventSender = userInteraction

    /**
     * Starts false, so no impression is logged until onVisibilityChanged(true) arrives.
     */
    private var visible = false
    val isVisible: Boolean
        get() = visible

    override fun logCardClick(card: FenvoRiaSignatureBanner) {
        trackEvent(
            card,
            R.string.signatureBannerClick,
            source.toRequest().putAllNonNull(
                "referrer" to referrer,
                "position" to card.position,
                "banner_id" to card.inventoryId,
                "url" to card.target,
            )
        )

        // Inventory reporting is skipped when the card has no inventoryId; the click event above
        // is still sent.
        card.inventoryId?.let {
            val resolved = SignatureBannerInventoryResolver.resolveInventoryId(source)
            CoroutineScope(dispatcher).safelyLaunch {
                inventoryLogic.clickInventoryForDestination(resolved, it, source)
            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        visible = isVisible
    }

    override fun trackCardImpression(card: BaseFenvoRia) {
        if (isVisible && card is FenvoRiaSignatureBanner) {
            // hasImage decides both the state label and pub_id below: with an image pub_id is the
            // inventoryId, and without one it is a fixed label string.
            val bannerText = if (card.hasImage.get()) R.string.signatureBannerShown else R.string.signatureBannerHidden

            trackEvent(
                card,
                R.string.signatureBannerView,
                source.toRequest().putAllNonNull(
                    "referrer" to referrer,
                    "position" to card.position,
                    "pub_id" to if (card.hasImage.get()) card.inventoryId else "시그니처배너_비노출",
                    "state" to context.getString(bannerText),
                )
            )

            // The impression event repeats the click event's params: referrer, position, banner id
            // and url.
            trackEvent(
                card,
                R.string.signatureBannerImpression,
                source.toRequest().putAllNonNull(
                    "referrer" to referrer,
                    "position" to card.position,
                    "banner_id" to card.inventoryId,
                    "url" to card.target,
                )
            )

            card.inventoryId?.let {
                val resolved = SignatureBannerInventoryResolver.resolveInventoryId(source)
                CoroutineScope(dispatcher).safelyLaunch {
                    inventoryLogic.trackInventoryForDestination(
                        resolved,
                        it,
                        source
                    )
                }
            }
        }
    }
}
