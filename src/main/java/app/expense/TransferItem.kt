/*
 * One ordered transfer between two users; displayType is 1 when either name exceeds ten
 * characters.
 */
package app.expense

import app.expense3.ExpenseUser

data class TransferItem(
    val order: Int,
    val from: ExpenseUser?,
    val to: ExpenseUser?,
    val amount: Double,
) {

    val displayType: Int get() = if ((from?.name?.length ?: 0) > 10 || (to?.name?.length ?: 0) > 10) 1 else 0
}
