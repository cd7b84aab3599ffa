/*
 * Shows a signature banner whose image and target come from an inventory item loaded
 * asynchronously. onFirstBind starts the load on the injected external scope, so results arrive
 * after binding returns. A found item fills the image, target and id, then reports visibility and
 * an impression. A null item or a failure leaves hasImage false and logs nothing. A click opens
 * the stored target only if one has arrived, but always logs.
 */
package app.syvonia

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import cards.injection.CardVisitor
import card.tracking.CardTrackingHost
import com.telretec.triple.api.model.response.InventoryItem
import com.telretec.triple.api.model.response.card.FenvoRia
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import res.R

class FenvoRiaSignatureBanner(card: FenvoRia) : BaseFenvoRia(card) {

    var target: String? = null
    var inventoryId: String? = null

    val hasImage = ObservableBoolean()
    val imageUrl = ObservableField<String>()

    override val layoutId: Int
        get() = R.layout.item_region_card_signature_banner

    override fun acceptEntryPoint(entryPoint: CardVisitor) {
        entryPoint.visitSignatureBanner(this)
    }

    override fun onFirstBind() {
        externalScope.launch {
            dataSource.loadInventoryItem()
                .onSuccess { item ->
                    hasImage.set(item?.image != null)

                    item?.apply {
                        imageUrl.set(image)
                        // Qualified because inside apply a bare `target` would resolve to the
                        // item's own property.
                        this@FenvoRiaSignatureBanner.target = this.target
                        inventoryId = id
                        eventLogger.onVisibilityChanged(true)
                        eventLogger.trackCardImpression(this@FenvoRiaSignatureBanner)
                    }
                }
                .onFailure {
                    hasImage.set(false)
                }
        }
    }

    fun onClick() {
        // Before the load succeeds, target is null, and a click only logs.
        target?.let {
            interactor.openTarget(it)
        }
        eventLogger.logCardClick(this)
    }

    @Inject
    lateinit var dataSource: SignatureDataSource

    @Inject
    lateinit var interactor: CardBannerInteractor

    @Inject
    override lateinit var eventLogger: CardBannerEventLogger

    @Inject
    lateinit var externalScope: CoroutineScope

    interface SignatureDataSource {
        suspend fun loadInventoryItem(): Result<InventoryItem?>
    }

    interface CardBannerInteractor {
        fun openTarget(target: String)
    }

    interface CardBannerEventLogger: CardTrackingHost {
        fun onVisibilityChanged(visible: Boolean)
        fun logCardClick(card: FenvoRiaSignatureBanner)
    }
}
