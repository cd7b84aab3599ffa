/*
 * Rows of an expense list, each a BaseItem with a string id: day labels, per-day summaries, a
 * summary paired with a label, and individual expense entries. Display strings are computed once
 * at construction, and CurrencyAmount and Body share a single HALF_UP DecimalFormat from the
 * companion.
 */
package app.expense

import android.content.Context
import com.telretec.triple.R
import com.telretec.triple.api.model.response.Currency
import com.telretec.triple.api.model.response.ExpenseCategory
import com.telretec.triple.util.CurrencyFormatter
import com.telretec.triple.util.DecimalFormatFactory
import java.math.RoundingMode
import share.BaseItem

sealed class ExpenseRow(
    id: String
) : BaseItem(id) {

    data class Label(
        override val id: String,
        val day: Int,
    ) : ExpenseRow(id) {

        companion object {

            @JvmStatic
            fun text(label: Label?, context: Context): String {
                // Day 0 shows the "today" string, and any other day fills the day format string.
                return if (label != null && label.day == 0) {
                    context.getString(R.string.label_today)
                } else {
                    context.getString(R.string.label_day_format, label?.day)
                }
            }
        }
    }

    data class SummaryWithLabel(
        override val id: String,
        val summary: Summary,
        val nextLabel: Label,
    ) : ExpenseRow(id)

    data class Summary(
        override val id: String,
        val totalAmountKrw: Double,
        val amountsByCurrency: List<CurrencyAmount>,
    ) : ExpenseRow(id) {

        val totalAmountText = CurrencyFormatter.formatOneDecimal(totalAmountKrw)
    }

    data class CurrencyAmount(
        val currencyCode: String,
        val currencySymbol: String,
        val currencyName: String,
        val amount: Double
    ) {

        /**
         * For example, code USD and symbol $ give "USD($)".
         */
        val codeWithSymbol = "$currencyCode($currencySymbol)"
        val formattedAmount: String

        init {
            // The currency name is appended directly after the formatted number, with no
            // separator.
            formattedAmount = decimalFormat.format(amount) + currencyName
        }
    }

    data class Body(
        override val id: String,
        val day: Int,
        val name: String,
        val iconResId: Int,
        val category: ExpenseCategory,
        val currency: Currency,
        val amount: Double,
    ) : ExpenseRow(id) {

        /**
         * Symbol, one space, then the amount rounded half-up by the shared format.
         */
        val label = currency.symbol + " " + decimalFormat.format(amount)
    }

    companion object {

        /**
         * One formatter instance is reused by every CurrencyAmount and Body.
         */
        private val decimalFormat = DecimalFormatFactory.createDecimalFormat(
            roundingMode = RoundingMode.HALF_UP
        )
    }
}
