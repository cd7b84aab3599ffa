/*
 * Wraps a two-item SelectableItemDialog for adding a destination and holds one reference to the
 * dialog it last built. show builds a fresh dialog, attaches a listener that maps the tapped row
 * to one of two callbacks, and displays it. A lifecycle observer dismisses the held dialog
 * whenever the owner stops. The reference is cleared both on an item click and on dismissal, so a
 * stop after a click leaves the dialog alone.
 */
package app.destination.dialog

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.di2.R
import app.dialog.NoOpDialogListener
import app.dialog.SelectableItemDialog
import app.model.SelectableItem
import app.util.ResourceText

class CreateDestinationDialog( lifecycle: Lifecycle) {

    private var dialog: SelectableItemDialog? = null

    /**
     * Maps the row index to a callback: position 0 is the recommendations row and 1 the manual
     * entry row, matching the item order built in createDialog. Any other position calls nothing
     * but still clears the held dialog.
     */
    private class DialogItemClickListener(
        private val onRecommendationClick: () -> Unit,
        private val onManualClick: () -> Unit,
        private val createDestinationDialog: CreateDestinationDialog,
    ) : NoOpDialogListener() {
        override fun onItemClick(item: SelectableItem, position: Int) {
            when (position) {
                0 -> onRecommendationClick()
                1 -> onManualClick()
            }
            createDestinationDialog.dialog = null
        }
    }

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Runs on every stop of the given lifecycle, so a dialog still held at that point is
            // dismissed and forgotten.
            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                dismissDialog()
            }
        })
    }

    private fun createDialog(onManualClick: () -> Unit, onRecommendationClick: () -> Unit): SelectableItemDialog {
        val selectableItems = listOf(
            SelectableItem(title = ResourceText.getString(R.string.recommendations_option)),
            SelectableItem(title = ResourceText.getString(R.string.enter_destination))
        )

        val dialog = SelectableItemDialog.newInstance(
            title = ResourceText.getString(R.string.add_destination),
            items = selectableItems
        )

        dialog.setCallbackListener(
            DialogItemClickListener(
                onManualClick = onManualClick,
                onRecommendationClick = onRecommendationClick,
                createDestinationDialog = this
            )
        )
        return dialog
    }

    private fun dismissDialog() {
        dialog?.run {
            // Dismisses only when the dialog is attached, its state is not yet saved and its
            // activity is not destroyed. In every other case the reference is still dropped below.
            if (isAdded && !isStateSaved) {
                activity?.run {
                    if (!isDestroyed) {
                        dismiss()
                    }
                }
            }
        }
        dialog = null
    }

    fun show(fragmentManager: FragmentManager, onManualClick: () -> Unit, onRecommendationClick: () -> Unit) {
        // Each call replaces the held reference with a new dialog. An earlier dialog is not
        // dismissed here.
        dialog = createDialog(onManualClick, onRecommendationClick)
        dialog?.show(fragmentManager, "CreateDestinationDialog")
    }

    companion object
}
