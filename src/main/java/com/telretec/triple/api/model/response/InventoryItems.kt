/*
 * Serializable group of inventory items under an optional inventory id.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class InventoryItems(
        val items: List<InventoryItem>,
        val inventoryId: String?
) : Serializable
