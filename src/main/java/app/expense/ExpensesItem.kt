/*
 * One user's expense total and paid amount; user may be null.
 */
package app.expense

import app.expense3.ExpenseUser

data class ExpensesItem(
    val id: Int,
    val user: ExpenseUser?,
    val expensesAmount: Double,
    val payedAmount: Double
)
