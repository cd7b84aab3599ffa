package app.expense3

/** The expense user row, named ExpenseUser by the expense items and forms. */
typealias ExpenseUser = ExpensesUserUiModel
