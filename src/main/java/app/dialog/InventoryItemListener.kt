/*
 * Reports which inventory item the user selected.
 */
package app.dialog

import com.telretec.triple.api.model.response.InventoryItem

interface InventoryItemListener {

    fun onItemSelected(item: InventoryItem)
}
