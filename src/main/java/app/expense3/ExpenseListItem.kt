/*
 * Turns transfer and expense data into one flat list of display rows: a title row, then, for each
 * non-empty input, a header label followed by one row per input item, in input order.
 */
package app.expense3

import app.R
import app.expense.ExpensesItem
import app.expense.TransferItem

sealed class ExpenseListItem {

    data class Title(
        val title: String
    ) : ExpenseListItem()

    /**
     * Holds resource ids: two string ids around a drawable id, as filled in by buildItems.
     */
    data class Label(
        val startLabel: Int,
        val startLabelIcon: Int,
        val endLabel: Int
    ) : ExpenseListItem()

    data class Transfer(
        val order: Int,
        val from: String,
        val fromIsMe: Boolean,
        val fromDeactivatedUser: Boolean,
        val to: String,
        val toIsMe: Boolean,
        val toIsDeactivated: Boolean,
        val amount: Double
    ) : ExpenseListItem()

    data class Expense(
        val userName: String,
        val isDeactivatedUser: Boolean,
        val userPhotoUrl: String?,
        val isMe: Boolean,
        val expensesAmount: Double,
        val payedAmount: Double
    ) : ExpenseListItem()

    /**
     * Named companion, so the builder is called directly as ExpenseListItem.buildItems.
     */
    companion object ExpenseListBuilder {

        /**
         * Row order is fixed: Title first, then transfers, then expenses. Example: two transfers
         * and no expenses give four rows, Title, Label, Transfer, Transfer; with both lists empty
         * only the Title remains.
         */
        fun buildItems(title: String, transferItems: List<TransferItem>, expensesItems: List<ExpensesItem>): List<ExpenseListItem> {
            return mutableListOf<ExpenseListItem>().apply {
                add(ExpenseListItem.Title(title))

                // An empty list adds no label, so a header never appears without rows under it.
                if (transferItems.isNotEmpty()) {
                    add(ExpenseListItem.Label(R.string.statistics_separate, R.drawable.ic_transfer, R.string.statistics_wave_dash))

                    // A missing sender or receiver becomes an empty name with both flags false, so
                    // every transfer still yields a row.
                    transferItems.forEach { item ->
                        val transferItem = ExpenseListItem.Transfer(
                            order = item.order,
                            from = item.from?.name.orEmpty(),
                            fromIsMe = item.from?.isMe ?: false,
                            fromDeactivatedUser = item.from?.isDeactivated ?: false,
                            to = item.to?.name.orEmpty(),
                            toIsMe = item.to?.isMe ?: false,
                            toIsDeactivated = item.to?.isDeactivated ?: false,
                            amount = item.amount
                        )
                        add(transferItem)
                    }
                }

                if (expensesItems.isNotEmpty()) {
                    add(Label(R.string.statistics_expenses, R.drawable.ic_expenses, R.string.statistics_won))

                    // A missing user gives an empty name, a null photo and false flags; the two
                    // amounts are copied unchanged.
                    expensesItems.forEach { item ->
                        val expenseItem = Expense(
                            userName = item.user?.name.orEmpty(),
                            isDeactivatedUser = item.user?.isDeactivated ?: false,
                            userPhotoUrl = item.user?.photo,
                            isMe = item.user?.isMe ?: false,
                            expensesAmount = item.expensesAmount,
                            payedAmount = item.payedAmount
                        )
                        add(expenseItem)
                    }
                }
            }
        }
    }
}
