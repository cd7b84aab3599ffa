/*
 * Inventory kinds; NONE is the fallback InventoryPlacement uses for unmatched names.
 */
package com.telretec.triple.integration.firebase.model

enum class InventoryType {
  NONE, SERVICE_MAIN_CLIP, CLIPS
}
