/*
 * Callback contract for checklist rows: item rows ask for rename, memo or detail, category rows
 * report selection, the add-item row reports clicks, and a separate call asks to add a category.
 */
package com.telretec.triple.view

import checklist.ChecklistRow

interface CategoryItemListener {

    fun onItemRenameRequest(item: ChecklistRow.ChecklistItemRow)

    fun onItemMemoRequest(item: ChecklistRow.ChecklistItemRow)

    fun onItemDetailRequest(item: ChecklistRow.ChecklistItemRow)

    fun onCategorySelected(category: ChecklistRow.ChecklistCategoryRow)

    fun onItemClicked(item: ChecklistRow.ChecklistAddItem)

    fun onAddCategoryRequest()
}
