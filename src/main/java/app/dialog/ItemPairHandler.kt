package app.dialog

import app.option.SelectionOption

/**
 * Callback that receives two SelectionOption values in a single call.
 */
interface ItemPairHandler {
    fun handle(firstItem: SelectionOption, secondItem: SelectionOption)
}
