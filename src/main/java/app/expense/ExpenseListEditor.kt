/*
 * Operations for editing the expense list in place by whole list, by item, by id or by move.
 * ExpenseListAdapter implements them.
 */
package app.expense

import app.expense3.ExpenseRowItem

interface ExpenseListEditor {
    fun setItems(items: List<ExpenseRowItem>)
    fun updateItem(newItem: ExpenseRowItem)
    fun removeItem(id: String)
    fun moveItem(originItem: ExpenseRowItem, targetItem: ExpenseRowItem)
    fun replaceItem(newItem: ExpenseRowItem)
}
