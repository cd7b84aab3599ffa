/*
 * Decides whether the main screen should show the inventory popup, and shows it. isMatched checks
 * the feature toggle, then fetches the items and keeps them in items. show passes those items to
 * InventoryLogic, so it depends on isMatched having run first.
 */
package app.servicemain

import androidx.fragment.app.Fragment
import app.featuretoggle.Feature
import app.featuretoggle.FeatureToggleGateway
import app.logging.Logger
import app.logic.InventoryLogic
import com.telretec.triple.api.model.response.InventoryItem

class InventoryPopupCondition(
    private val fragment: Fragment,
    private val inventoryLogic: InventoryLogic,
    private val featureDecisions: FeatureToggleGateway,
) :
    MainDialogCondition {
    private var items: List<InventoryItem> = emptyList()

    override suspend fun isMatched() = if (!featureDecisions.isEnabled(Feature.SERVICE_MAIN_POPUP_INVENTORY)) {
        false
    } else {
        runCatching {
            items = inventoryLogic.getMainPopup()
            items.isNotEmpty()
        }.onFailure {
            Logger.error(it)
        }.getOrDefault(false)
    }

    override fun show() {
        inventoryLogic.showPopupItems(items, fragment.parentFragmentManager)
    }
}
