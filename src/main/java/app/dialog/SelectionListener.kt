package app.dialog

import app.model.SelectableItem

interface SelectionListener {
    /**
     * Called when selection is cleared.
     */
    fun onClearSelection()

    /**
     * Receives the clicked item together with its position in the list.
     */
    fun onItemClick(item: SelectableItem, position: Int)

    /**
     * Called when all items are selected.
     */
    fun onSelectAll()

    /**
     * Called when selection is changed.
     */
    fun onSelectionChanged(selectedItems: List<SelectableItem>)

    /**
     * Called when the dialog is dismissed.
     */
    fun onDismiss()
}
