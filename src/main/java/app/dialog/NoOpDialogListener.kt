/*
 * Gives empty bodies for these SelectionListener callbacks, so subclasses override only the ones
 * they need.
 */
package app.dialog

import app.model.SelectableItem

abstract class NoOpDialogListener : SelectionListener {

    override fun onSelectionReset() {

    }

    override fun onOptionButtonClick() {

    }


    override fun onSelectionChanged(selectedItems: List<SelectableItem>) {

    }

    override fun onDismiss() {

    }
}
