/*
 * Spending amount and ratio for one category, kept as a private name string.
 */
package com.telretec.triple.api.model.response

data class AmountCategory(
        private val name: String,
        val amount: Double,
        val ratio: Double
) {
    /**
     * Recomputed through ExpenseCategory.of on every read, not stored.
     */
    val type: ExpenseCategory
        get() = ExpenseCategory.of(name)
}
