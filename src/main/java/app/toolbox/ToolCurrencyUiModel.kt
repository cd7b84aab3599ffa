/*
 * Drives a two-way currency converter card: two amount fields in which an edit in one field writes
 * the converted value into the other. Startup loads the saved currency pair, applies it through
 * setFromCurrency and setToCurrency, and only then attaches the two CurrencyInputBinder callbacks.
 * Focus handlers make exactly one binder active, so a conversion written into the opposite field
 * does not echo back. Every currency change refreshes the rate text, recomputes the output field
 * and stores the pair through the interactor. Edits feed a debounced flow that calls the handler's
 * refresh after three idle seconds.
 */
package app.toolbox

import androidx.lifecycle.coroutineScope
import com.telretec.triple.R
import android.view.View
import android.widget.EditText
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.config.Destination
import app.di2.ColorResources
import app.di2.ResourceIds2
import app.extension.getTextOrEmpty
import app.extension.setSelectionClamped
import app.extension2.isNotNullOrEmpty
import app.extension2.orZero
import app.extension2.safelyLaunch
import app.toolbox.weather.ToolboxInteractor
import app.toolbox.weather.ToolboxView
import app.util.SpannableHelper
import app.util.format
import com.telretec.triple.api.model.response.Currency
import com.telretec.triple.api.model.response.Tool
import com.telretec.triple.api.model.response.ToolCurrency
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.util.CurrencyConverter
import com.telretec.triple.util.DecimalFormatFactory.createDecimalFormat
import com.telretec.triple.view.ToolboxActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import java.math.RoundingMode

class ToolCurrencyUiModel constructor(
    value: ToolCurrency,
    tool: Tool,
    private val trip: Trip,
    private val destination: Destination,
    private val provider: ToolboxView
) : ToolUiModel(tool) {

    override val layoutId: Int
        get() = R.layout.item_tool_currency

    private var isRefreshing = false
    val toolboxListener: ToolboxActivity.CurrencyHandler = provider.getCurrencyHandler()
    private val interactor: ToolboxInteractor = provider.getPresenter()
    /**
     * Each emission marks one user edit; the debounced collector in init only reacts once
     * emissions stop.
     */
    private var inputChanges = MutableSharedFlow<Any>()

    /**
     * Currency.KOREA_CURRENCY is appended last, so currencies.last() in init always picks it when
     * no saved target matches.
     */
    val currencies = value.currencies + Currency.KOREA_CURRENCY

    var fromCurrency: Currency? = null
        private set
    var toCurrency: Currency? = null
        private set

    val fromCurrencyName: ObservableField<String> = ObservableField()
    val toCurrencyName: ObservableField<String> = ObservableField()
    val fromAmountInput: ObservableField<String> = ObservableField()
    /**
     * Any non-empty write sets inputChanged, including writes made by fromConverter and
     * onCurrencyChanged, not only typing.
     */
    val toAmountInput: ObservableField<String> = object : ObservableField<String>() {
        override fun set(value: String?) {
            super.set(value)

            if (value.isNotNullOrEmpty) {
                inputChanged.set(true)
            }
        }
    }
    val fromAmountText: ObservableField<String> = ObservableField()
    val toAmountText: ObservableField<String> = ObservableField()
    val fromSymbol: ObservableField<String> = ObservableField()
    val toSymbol: ObservableField<String> = ObservableField()
    private val fromFocused: ObservableBoolean = ObservableBoolean()
    private val toFocused: ObservableBoolean = ObservableBoolean()
    val inputChanged: ObservableBoolean = ObservableBoolean()
    val timestampText: ObservableField<String> = ObservableField()

    /**
     * Example: 1234.567 formats as "1,234.57", and 0.005 rounds half up to "0.01".
     */
    private val amountFormat = createDecimalFormat(
        groupingSize = 3,
        maximumFractionDigits = 2,
        roundingMode = RoundingMode.HALF_UP
    )
    /**
     * fromCurrency and toCurrency are still null here, so both binders start without currencies
     * until the setters call setBase and setTarget.
     */
    private val fromConverter: CurrencyInputBinder = CurrencyInputBinder(
        input = fromAmountInput,
        output = toAmountInput,
        focused = fromFocused,
        base = fromCurrency,
        target = toCurrency
    )
    private val toConverter: CurrencyInputBinder = CurrencyInputBinder(
        input = toAmountInput,
        output = fromAmountInput,
        focused = toFocused,
        base = toCurrency,
        target = fromCurrency
    )

    override fun refresh() {
        // Do nothing
    }

    init {
        provider.lifecycle.coroutineScope.safelyLaunch {
            // Falls back to the first and last list entries when nothing is saved or a saved code
            // is no longer in currencies.
            val savedCurrency = interactor.getGeotagDetail(trip.id, destination.destinationId)

            val defaultFrom = savedCurrency?.baseCurrencyCode
            val defaultTo = savedCurrency?.targetCurrencyCode

            setFromCurrency(currencies.firstOrNull { it.code == defaultFrom } ?: currencies.first())
            setToCurrency(currencies.firstOrNull { it.code == defaultTo } ?: currencies.last())

            timestampText.set(value.timestamp.format("yyyy.MM.dd HH:mm"))

            // Registered after the defaults are applied, so setting the initial currencies cannot
            // trigger a binder.
            fromAmountInput.addOnPropertyChangedCallback(fromConverter)
            toAmountInput.addOnPropertyChangedCallback(toConverter)

            // Refresh once input has been idle for three seconds
            inputChanges.debounce(3000L).collect {
                toolboxListener.refresh()
            }
        }
    }

    /**
     * Commas are stripped and unparsable text becomes zero. A non-positive or null conversion
     * yields null, which clears the output field. Example: "1,000" becomes 1000.0 before
     * conversion.
     */
    private fun convertAmount(base: Currency?, target: Currency?, amount: String?): String? {
        val amountValue = parseAmount(amount).orZero()
        return CurrencyConverter.convertAmount(base, target, amountValue)
            ?.takeIf { it > 0 }
            ?.let { formatAmount(it.toString()) }
    }

    /**
     * Returns null until both currencies are set. The converted part of the sentence is
     * highlighted in bold.
     */
    private fun buildExchangeRateText(): CharSequence? {
        val base = fromCurrency
        val target = toCurrency

        if (base == null || target == null) return null

        val unitAmount = base.unitAmount
        val convertedAmount =
            CurrencyConverter.formatConvertedAmount(base, target, unitAmount.toDouble(), amountFormat)
        val text = provider.getString(
            R.string.toolCurrencyExchangeRate,
            formatAmount(unitAmount.toString()) + base.name,
            convertedAmount + target.name
        )

        return SpannableHelper.highlight(
            source = text,
            target = convertedAmount + target.name,
            color = provider.getColor2(ColorResources.highlight),
            isBold = true
        )
    }

    private fun onCurrencyChanged() {
        mutableText.setValue(buildExchangeRateText())

        // Blocks both binders while the output is rewritten. The flag is cleared 100 ms later on a
        // coroutine, so callbacks arriving within that window are ignored.
        isRefreshing = true
        toAmountInput.set(fromConverter.convertInput())
        provider.lifecycle.coroutineScope.safelyLaunch {
            delay(100) //Skip observable change callback
            isRefreshing = false
        }

        // The pair is only persisted when both sides have a code.
        fromCurrency?.code?.also { from ->
            toCurrency?.code?.also { to ->
                provider.lifecycle.coroutineScope.safelyLaunch {
                    interactor.setCurrency(trip, destination.destinationId, CurrencyPair(from, to))
                }
            }
        }
    }

    private fun onInputTextChanged() {
        provider.lifecycle.coroutineScope.safelyLaunch {
            inputChanges.emit(Any())
        }
    }

    /**
     * Cursor placement is deferred by 10 ms. Empty fields are left alone.
     */
    private fun selectEndOfText(view: View) {
        if (view is EditText) {
            val edit = view
            val endPosition = view.getTextOrEmpty().length
            if (endPosition > 0) {
                edit.postDelayed({ setCursorPosition(edit, endPosition) }, 10)
            }
        }
    }

    private fun setCursorPosition(view: View, position: Int) {
        (view as EditText).setSelectionClamped(position)
    }

    private fun formatAmount(source: String): String? {
        return parseAmount(source)?.let { amountFormat.format(it) }
    }

    /**
     * Returns null for null or non-numeric text.
     */
    private fun parseAmount(source: String?): Double? {
        return source?.replace(",", "")?.toDoubleOrNull()
    }

    /**
     * With a null currency the labels keep their old text, but the field is still cleared and
     * onCurrencyChanged still runs, producing a null rate text.
     */
    fun setFromCurrency(currency: Currency?) {
        if (currency != null) {
            fromCurrencyName.set("${currency.code}(${currency.name})")
            fromAmountText.set(amountFormat.format(parseAmount(currency.unitAmount.toString())))
            fromSymbol.set(currency.symbol)

            toAmountText.set(convertAmount(currency, toCurrency, fromAmountText.get()))

            // The from-binder converts from this currency, and the to-binder converts into it.
            fromConverter.setBase(currency)
            toConverter.setTarget(currency)
        }
        fromCurrency = currency
        onCurrencyChanged()
    }

    fun setToCurrency(currency: Currency?) {
        if (currency != null) {

            toCurrencyName.set("${currency.code}(${currency.name})")
            // Uses the from side's displayed unit amount, so the label shows one unit of the from
            // currency in this currency.
            toAmountText.set(convertAmount(fromCurrency, currency, fromAmountText.get()))
            toSymbol.set(currency.symbol)

            // Mirrors setFromCurrency: the to-binder converts from this currency, and the
            // from-binder converts into it.
            toConverter.setBase(currency)
            fromConverter.setTarget(currency)
        }
        toCurrency = currency
        onCurrencyChanged()
    }

    fun onFromFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Only one flag is true at a time, so the binder on the other field ignores the value
            // written into it.
            fromFocused.set(true)
            toFocused.set(false)

            selectEndOfText(view)

            toolboxListener.onToolClicked(this)
        }
    }

    fun onToFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Mirrors onFromFocusChanged: only the to-binder stays active while the to field has
            // focus.
            fromFocused.set(false)
            toFocused.set(true)

            selectEndOfText(view)

            toolboxListener.onToolClicked(this)
        }
    }

    /**
     * Observes one amount field and writes its conversion into the other. It holds its own copy of
     * the currencies, which must be kept in step through setBase and setTarget.
     */
    inner class CurrencyInputBinder(
        private val input: ObservableField<String>,
        private val output: ObservableField<String>,
        private val focused: ObservableBoolean,
        private var base: Currency?,
        private var target: Currency?
    ) : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Skips updates when its field lacks focus or onCurrencyChanged is rewriting the
            // output, which prevents the two binders from feeding each other.
            if (focused.get() && !isRefreshing) {
                output.set(convertInput())
                onInputTextChanged()
            }
        }

        /**
         * Also called directly by onCurrencyChanged to recompute the output without a property
         * change.
         */
        fun convertInput(): String? {
            return convertAmount(base, target, input.get())
        }

        fun setBase(base: Currency?) {
            this.base = base
        }

        fun setTarget(target: Currency?) {
            this.target = target
        }
    }
}
