/*
 * Extends ImpressionListener with a position-aware click for inventory items and a selection
 * callback for footer links.
 */
package app.actions

import app.impression.ImpressionListener
import app.servicemain.SectionUiModel.FooterLinks.FooterLink

import com.telretec.triple.api.model.response.InventoryItem

interface InventoryItemListener : ImpressionListener {

    fun onInventoryItemClick(item: InventoryItem, position: Int)

    fun onInventoryItemSelected(item: FooterLink)
}
