package app.dialog

import app.dialog.SelectableItem

/**
 * Callback that receives two SelectableItem values in a single call.
 */
interface ItemPairHandler {
    fun handle(firstItem: SelectableItem, secondItem: SelectableItem)
}
