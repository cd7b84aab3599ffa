/*
 * Keeps a running total for one currency and shows it to data binding as two observable strings.
 * The label joins the code and the symbol. The amount text is the formatted total, then the
 * currency name, then a trailing space. addAmount adds to the total and resets the text, so bound
 * views refresh.
 */
package app.expense3

import androidx.databinding.ObservableField
import com.telretec.triple.api.model.response.AmountByCurrency
import com.telretec.triple.util.DecimalFormatFactory
import java.io.Serializable
import java.math.RoundingMode
import java.text.DecimalFormat
import share.BaseItem

class CurrencyAmountUiModel(
    amountByCurrency: AmountByCurrency
) : BaseItem(amountByCurrency.code), Serializable {

    val label: ObservableField<String> = ObservableField()

    val amountText: ObservableField<String> = ObservableField()

    private var amount: Double = amountByCurrency.amount
    private val name: String = amountByCurrency.name
    val code: String = amountByCurrency.code
    private val symbol: String = amountByCurrency.symbol

    init {
        label.set("$code($symbol)")
        amountText.set(formatAmount() + name + " ")
    }

    fun formatAmount(): String = DECIMAL_FORMAT.format(amount)

    fun addAmount(amount: Double) {
        this.amount += amount
        amountText.set(DECIMAL_FORMAT.format(this.amount) + name + " ")
    }

    companion object {
        /**
         * A single formatter, rounding half up, is shared by all instances.
         */
        private val DECIMAL_FORMAT: DecimalFormat = DecimalFormatFactory.createDecimalFormat(
            roundingMode = RoundingMode.HALF_UP
        )
    }
}
