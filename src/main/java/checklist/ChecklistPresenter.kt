/*
 * Turns checklist row events into view-model changes, view navigation calls and tracking events.
 * Each handler forwards the user's action to the view model or to the view listener, then logs it
 * to the tracker. The row menu builds a popup whose edit entry is shown only for editable rows and
 * whose actions branch on row type. Category deletion goes through a confirmation dialog, while
 * item deletion happens right away.
 */
package checklist

import android.content.Context
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.telretec.triple.view.CategoryItemListener
import app.feature.image.CommonAlertDialog
import res.R
import tracking2.ChecklistMenuTracker
import app.checklist.viewmodel.ChecklistViewModel

class ChecklistPresenter(
    private val viewModel: ChecklistViewModel,
    private val checklistView: CategoryItemListener,
    private val eventLogger: ChecklistMenuTracker
) : ChecklistEventListener {

    override fun onCategoryClick(category: ChecklistRow.ChecklistCategoryRow) {
        // The state is read before toggling, so the tracked event reflects the collapsed state
        // before the tap.
        val wasCollapsed = category.isCollapsed
        viewModel.toggleCategoryCollapsed(category)

        when {
            wasCollapsed -> eventLogger.trackAddCategoryTapped()
            else -> eventLogger.trackMenuClosed()
        }
    }

    override fun onAddItemClick(item: ChecklistRow.ChecklistAddItem) {
        checklistView.onItemClicked(item)
        eventLogger.trackCategoryTapped(item)
    }

    override fun onItemCheckedChange(item: ChecklistRow.ChecklistItemRow, isChecked: Boolean) {
        viewModel.onItemCheckChanged(item, isChecked)
        eventLogger.trackCheckToggled(isChecked)
    }

    override fun onItemClick(item: ChecklistRow.ChecklistItemRow) {
        checklistView.onItemDetailRequest(item)
        eventLogger.trackItemEdit(item)
    }

    /**
     * Only reached from the row menu's delete action.
     */
    private fun onItemRemoveRequest(item: ChecklistRow.ChecklistItemRow) {
        viewModel.deleteItem(item)
    }

    override fun onItemEditClick(item: ChecklistRow.ChecklistItemRow) {
        // Rows with memo content open the memo view instead; all other rows fall through to the
        // regular detail request and its tracking.
        if (item.hasMemoContent()) {
            checklistView.onItemMemoRequest(item)
            eventLogger.trackMemoOpened()
            return
        }
        onItemClick(item)
    }

    override fun onRowMenuClick(context: Context, view: View, item: ChecklistRow) {
        val popupMenu = PopupMenu(context, view)
        popupMenu.menuInflater.inflate(R.menu.checklist_item_menu, popupMenu.menu)

        // Only editable categories and items show the edit action
        val isEditable = (item as? ChecklistRow.ChecklistCategoryRow)?.isEditable
            ?: (item as? ChecklistRow.ChecklistItemRow)?.isEditable
            ?: false
        popupMenu.menu.findItem(R.id.menu_edit).isVisible = isEditable

        // Both handled ids return true to consume the click, and other ids return false; rows of
        // any other type are consumed without action.
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_edit -> {
                    if (item is ChecklistRow.ChecklistCategoryRow) {
                        checklistView.onCategorySelected(item)
                        eventLogger.trackCategoryEdit(item)
                    } else if (item is ChecklistRow.ChecklistItemRow) {
                        checklistView.onItemRenameRequest(item)
                        eventLogger.trackItemEdit(item)
                    }
                    true
                }
                R.id.menu_delete -> {
                    if (item is ChecklistRow.ChecklistCategoryRow) {
                        // Category deletion waits for confirmation; the dialog's positive button
                        // performs the delete.
                        showDeleteCategoryDialog(context, item)
                        eventLogger.trackCategoryDelete(item)
                    } else if (item is ChecklistRow.ChecklistItemRow) {
                        // Item rows are removed immediately, without confirmation.
                        onItemRemoveRequest(item)
                        eventLogger.trackItemShare(item)
                    }
                    true
                }
                else -> false
            }
        }
        popupMenu.show()
    }

    override fun onAddCategoryClick() {
        checklistView.onAddCategoryRequest()
        eventLogger.trackAddCategoryTapped()
    }

    private fun showDeleteCategoryDialog(context: Context, item: ChecklistRow.ChecklistCategoryRow) {
        // The positive button deletes the category through the view model and logs the deletion.
        CommonAlertDialog(context)
            .setMessageRes(R.string.checklist_delete_category_message)
            .setPositiveButton(R.string.delete, listener = { _, _ ->
                viewModel.deleteCategory(item)
                eventLogger.trackCategoryDelete(item)
            })
            .setNegativeButtonCallback(R.string.cancel)
            .create()
    }

}
