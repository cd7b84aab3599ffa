package app.dialog

import app.selection.SelectableItem

/**
 * Empty bodies let subclasses override only the callbacks they need.
 */
open class NoOpDialogListener : SelectionListener {

    override fun onSelectAll() {

    }

    override fun onClearSelection() {

    }


    override fun onSelectionChanged(selectedItems: List<SelectableItem>) {

    }

    override fun onDismiss() {

    }
}
