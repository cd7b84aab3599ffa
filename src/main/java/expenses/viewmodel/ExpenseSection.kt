/*
 * Names six expense sections, with INITIALIZED declared first.
 */
package expenses.viewmodel

enum class ExpenseSection {
    INITIALIZED,
    AMOUNT,
    LABEL,
    CATEGORY,
    PAYERS,
    COMPANIONS
}
