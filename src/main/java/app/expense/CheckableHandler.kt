/*
 * Callbacks for companion rows: payer and companion check changes, plus a row click.
 */
package app.expense

import app.expense3.ExpenseCompanionUiModel

interface CheckableHandler {
    fun onPayerCheckedChange(model: ExpenseCompanionUiModel, checked: Boolean)
    fun onCompanionCheckedChange(model: ExpenseCompanionUiModel, checked: Boolean)
    fun onClick(model: ExpenseCompanionUiModel)
}
