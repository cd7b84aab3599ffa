/*
 * Callbacks for inventory actions; onItemAction may receive a null item, and onSourceSelected
 * reports INTEGRATED or TRIPLE as the chosen source.
 */
package app.listener

import com.telretec.triple.api.model.response.InventoryItem

interface InventoryListener {

    enum class InventorySource { INTEGRATED, TRIPLE }

    fun onToggle()
    fun onOpen()
    fun onClose()
    fun onCancel()

    fun onItemAction(item: InventoryItem?)
    fun onEditClick()
    fun onDelete()

    fun onSourceSelected(source: InventorySource)

    fun onRemove()
    fun onInfo()
    fun onShare()
    fun onGoToMap()

    fun onRefresh()
}
