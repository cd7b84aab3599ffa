/*
 * Places an inventory type, given as free text, at a position.
 */
package com.telretec.triple.integration.firebase.model

data class InventoryPlacement (
    val type: String,
    val position: Int
) {
  fun getInventoryType(): InventoryType {
    // Matches enum names without regard to case, so "clips" gives CLIPS and unknown text gives
    // NONE.
    return InventoryType.values().find { type.equals(it.name, ignoreCase = true) } ?: InventoryType.NONE
  }
}
