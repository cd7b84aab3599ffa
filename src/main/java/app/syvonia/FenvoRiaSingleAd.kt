/*
 * A single-ad card that loads one inventory item when first bound and exposes its title, detail,
 * image and button label through observable fields for data binding. Its interactor, data source,
 * event logger and scope are lateinit and set through acceptEntryPoint, so that call must happen
 * before onFirstBind. The impression is logged only after a successful load, and a click opens the
 * stored item and reports the click.
 */
package app.syvonia

import com.telretec.triple.R
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import cards.injection.CardVisitor
import javax.inject.Inject
import card.tracking.CardTrackingHost
import com.telretec.triple.api.model.response.InventoryItem
import com.telretec.triple.api.model.response.card.FenvoRia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FenvoRiaSingleAd(
    card: FenvoRia
) : BaseFenvoRia(card) {

    interface FenvoRiaSingleAdInteractor {

        fun openInventory(inventory: InventoryItem)
    }

    interface DataSource {

        suspend fun getInventoryItem(): Result<InventoryItem?>
    }

    interface EventLogger: CardTrackingHost {

        fun onInventoryLinkClick(card: FenvoRiaSingleAd)

        fun enableLogging(enabled: Boolean)
    }

    val titleField = ObservableField<String>()

    val detailField = ObservableField<String>()

    val imageField = ObservableField<String>()

    val buttonNameField = ObservableField<String>()

    val visibleField = ObservableBoolean()

    /**
     * Reading any of these lateinit fields before visitSingleAd has set them throws.
     */
    @Inject lateinit var interactor: FenvoRiaSingleAdInteractor

    @Inject lateinit var dataSource: DataSource

    @Inject override lateinit var eventLogger: EventLogger

    @Inject lateinit var externalScope: CoroutineScope

    /**
     * Stays null until a load succeeds; refreshInventory and the event logger both read it.
     */
    var inventoryItem: InventoryItem? = null

    override val layoutId: Int
        get() = R.layout.item_region_card_single_ad

    override fun onFirstBind() {
        super.onFirstBind()
        externalScope.launch {
            dataSource.getInventoryItem()
                .apply {
                    val inventory = getOrNull()
                    // Failure or a successful null result keeps the card hidden, and then no
                    // impression is logged.
                    visibleField.set(isSuccess && inventory != null)
                    if (inventory != null && isSuccess) {
                        titleField.set(inventory.title)
                        detailField.set(inventory.detail)
                        imageField.set(inventory.image)
                        buttonNameField.set(inventory.buttonName)
                        inventoryItem = inventory
                        // Logging is switched on just before the impression so that
                        // trackCardImpression passes its loggingEnabled check.
                        eventLogger.enableLogging(true)
                        eventLogger.trackCardImpression(this@FenvoRiaSingleAd)
                    }
                }
        }
    }

    /**
     * The item is opened only if one was loaded, but the click is reported to the logger either
     * way.
     */
    fun refreshInventory() {
        inventoryItem?.let {
            interactor.openInventory(it)
        }
        eventLogger.onInventoryLinkClick(this)
    }

    override fun acceptEntryPoint(entryPoint: CardVisitor) {
        entryPoint.visitSingleAd(this)
    }
}
