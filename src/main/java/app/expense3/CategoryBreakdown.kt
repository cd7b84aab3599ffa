/*
 * Turns expense category amounts into rows for a breakdown list. The TOTAL entry becomes a header
 * row with a whole-number amount. Every other entry becomes a category row with a one-decimal
 * amount and two threshold flags taken from its clamped ratio. Input order is kept, so the header
 * sits wherever TOTAL appears in the input.
 */
package app.expense3

import app.expense.AmountCategoryItem
import com.telretec.triple.api.model.response.ExpenseCategory
import com.telretec.triple.util.CurrencyFormatter

sealed class CategoryBreakdown {

    data class TopCategory(
        val title: String,
        val name: String,
        val amount: Double
    ) : CategoryBreakdown() {

        val amountLabel = CurrencyFormatter.formatWhole(amount)
    }

    data class Category(
        val name: String,
        val iconResId: Int,
        private val amount: Double,
        private val ratio: Float,
        val percentage: String
    ) : CategoryBreakdown() {

        // The ratio is compared as a double against 0.7
        val belowThreshold = ratio < 0.7
        /**
         * A Float ratio of 0.7f widens to about 0.69999999, so it sets belowThreshold and not
         * aboveThreshold.
         */
        val aboveThreshold = ratio >= 0.7
        val amountLabel = CurrencyFormatter.formatOneDecimal(amount)
    }

    companion object {

        fun toBreakdown(
            title: String,
            categories: List<AmountCategoryItem>
        ): List<CategoryBreakdown> {

            // An empty input gives an empty list. Each TOTAL entry, if there are several, becomes
            // its own header row.
            val result = mutableListOf<CategoryBreakdown>()

            categories.forEach {
                // The TOTAL entry becomes the header row; other ratios are clamped to [0, 1]
                if (it.category == ExpenseCategory.TOTAL) {
                    result += TopCategory(
                        title = title,
                        name = it.name,
                        amount = it.amount
                    )
                } else {
                    result += Category(
                        name = it.name,
                        iconResId = it.iconResId,
                        amount = it.amount,
                        ratio = it.ratio.coerceAtMost(1.0f).coerceAtLeast(0f),
                        percentage = it.percentage
                    )
                }
            }

            return result
        }
    }
}
