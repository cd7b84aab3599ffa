/*
 * Callback that receives clicks on expense category rows.
 */
package app.expense

import app.expense3.ExpenseCategoryUiModel

interface ItemClickHandler {
    fun onClick(item: ExpenseCategoryUiModel)
}
