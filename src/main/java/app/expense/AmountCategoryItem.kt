/*
 * Converts an AmountCategory response into a display row holding a localized label, an icon, a bar
 * fill ratio and percentage text, with both currency strings formatted once at construction;
 * empty() hands out one shared zero-amount placeholder.
 */
package app.expense

import android.content.Context
import app.di2.DrawableResources
import app.expense2.getIconResId
import app.expense2.getLabel
import app.extension2.roundTo
import com.telretec.triple.api.model.response.AmountCategory
import com.telretec.triple.api.model.response.ExpenseCategory
import com.telretec.triple.util.CurrencyFormatter

data class AmountCategoryItem(
    val name: String,
    val iconResId: Int,
    val category: ExpenseCategory,
    val amount: Double,
    val ratio: Float,
    val percentage: String,
) {

    val amountText: String = CurrencyFormatter.formatOneDecimal(amount)

    val compactAmount: String = CurrencyFormatter.formatWhole(amount)

    companion object {

        private val EMPTY = AmountCategoryItem("", DrawableResources.defaultIcon, ExpenseCategory.TOTAL, 0.0, 0f, "")

        fun create(context: Context, category: AmountCategory): AmountCategoryItem {
            // The response ratio is a percentage: the bar fill is ratio/100 floored at 0.01f (0.5
            // gives 0.005, raised to 0.01), and the text is floored at 0.1 before "%" is appended.
            return AmountCategoryItem(
                category.type.getLabel(context),
                category.type.getIconResId() ?: DrawableResources.defaultIcon,
                category.type,
                category.amount,
                (category.ratio / 100).toFloat().coerceAtLeast(0.01f),
                category.ratio.roundTo(1).coerceAtLeast(0.1).toString() + "%"
            )
        }

        // Returns the same instance on each call.
        fun empty(): AmountCategoryItem {
            return EMPTY
        }
    }
}
