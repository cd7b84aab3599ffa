package app.dialog

import app.model.SelectableItem

interface SelectionListener {
    /**
     * Called when the caller-supplied option button is clicked.
     */
    fun onOptionButtonClick()

    /**
     * Receives the clicked item together with its position in the list.
     */
    fun onItemClick(item: SelectableItem, position: Int)

    /**
     * Called when the clear button deselects every item.
     */
    fun onSelectionReset()

    /**
     * Called when selection is changed.
     */
    fun onSelectionChanged(selectedItems: List<SelectableItem>)

    /**
     * Called when the dialog is dismissed.
     */
    fun onDismiss()
}
