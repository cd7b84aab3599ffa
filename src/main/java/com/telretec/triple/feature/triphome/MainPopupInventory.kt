/*
 * Offers the inventory popup as a trip-home screen: isMatched gates on checkEvent and a feature
 * toggle, then fetches and caches the popup items, and show hands that cached list to
 * InventoryLogic.
 */
package com.telretec.triple.feature.triphome

import androidx.fragment.app.FragmentManager
import app.featuretoggle.Feature
import app.featuretoggle.FeatureToggleGateway
import app.logic.InventoryLogic
import com.telretec.triple.api.model.response.InventoryItem

class MainPopupInventory(
    private val checkEvent: Boolean,
    private val fragmentManager: FragmentManager,
    private val inventoryLogic: InventoryLogic,
    private val featureDecisions: FeatureToggleGateway
) : TripHomeScreen {

    private var inventoryItems: List<InventoryItem> = emptyList()

    override suspend fun isMatched(): Boolean {

        if (!checkEvent) {
            return false
        }
        if (featureDecisions.isEnabled(Feature.SERVICE_MAIN_POPUP_INVENTORY).not()) {
            return false
        }

        // Cached for show(), and it stays empty unless isMatched ran first and both gates passed.
        inventoryItems = inventoryLogic.getMainPopup()
        return inventoryItems.isNotEmpty()
    }

    override suspend fun show() {

        inventoryLogic.showPopupItems(
            inventoryItems,
            fragmentManager
        )
    }
}
