/*
 * Receives user actions from checklist rows: taps, check toggles, edits, row menus, category taps,
 * and the add-category and add-item rows, each typed by the matching ChecklistRow subclass.
 */
package checklist

import android.content.Context
import android.view.View

import checklist.ChecklistRow.ChecklistAddItem
import checklist.ChecklistRow.ChecklistCategoryRow
import checklist.ChecklistRow.ChecklistItemRow

interface ChecklistEventListener {
    // Item events
    fun onItemClick(item: ChecklistItemRow)
    fun onItemCheckedChange(item: ChecklistItemRow, checked: Boolean)
    fun onItemEditClick(item: ChecklistItemRow)
    /**
     * Takes the general row type plus a context and anchor view, so one method can open menus for
     * both category and item rows.
     */
    fun onRowMenuClick(context: Context, view: View, row: ChecklistRow)

    // Category events
    fun onCategoryClick(category: ChecklistCategoryRow)

    // Add events (for adding new category/item)
    fun onAddCategoryClick()
    fun onAddItemClick(item: ChecklistAddItem)
}
