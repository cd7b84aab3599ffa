package com.telretec.triple.view

import checklist.ChecklistRow

/**
 * onItemClicked receives the add row, not an item row like the others.
 */
interface CategoryItemListener {

    fun onItemRemoved(item: ChecklistRow.ChecklistItemRow)

    fun onItemShared(item: ChecklistRow.ChecklistItemRow)

    fun onItemLiked(item: ChecklistRow.ChecklistItemRow)

    fun onCategorySelected(category: ChecklistRow.ChecklistCategoryRow)

    fun onItemClicked(item: ChecklistRow.ChecklistAddItem)

    fun onRefresh()
}
