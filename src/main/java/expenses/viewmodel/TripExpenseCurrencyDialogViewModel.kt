/*
 * Keeps the currency picked in a dialog and derives its code, unit amount text, name and converted
 * total from it. selectCurrency sets that currency and prefills the editable amount input with
 * rate times unit amount. resetToCurrentExchangeRate fetches a fresh rate and overwrites the input
 * the same way. getAmountValue turns the input back into a per-unit rate. The other members read
 * the selected currency, so selectCurrency has to run first.
 */
package expenses.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.logic.TripLogic
import base.BaseViewModel
import com.telretec.triple.api.model.response.Currency
import com.telretec.triple.util.DecimalFormatFactory
import com.telretec.triple.util.exchangeRateBigDecimal
import com.telretec.triple.util.exchangeRateScale
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch

class TripExpenseCurrencyDialogViewModel(private val tripLogic: TripLogic): BaseViewModel() {
    /**
     * Shows up to ten fraction digits, so small rates keep their precision in the text.
     */
    private val decimalFormat = DecimalFormatFactory.createDecimalFormat(maximumFractionDigits = 10)

    private val selectedCurrencyData = MutableLiveData<Currency>()

    val selectedCurrency: LiveData<Currency>
        get() = selectedCurrencyData

    val currencyCode = selectedCurrency.map {
        return@map it.code
    }

    val unitAmountText = selectedCurrency.map {
        return@map decimalFormat.format(it.unitAmount)
    }

    val currencyName = selectedCurrency.map {
        return@map it.name
    }

    val amountInput = MutableLiveData<String?>()

    val totalAmountText = selectedCurrency.map {
        // Rate per unit times unit amount, e.g. rate 9.5 and unit 100 give 950.
        return@map decimalFormat.format(it.exchangeRateBigDecimal.multiply(it.unitAmount.toBigDecimal()))
    }

    /**
     * Returns null when no currency is selected or the input does not parse. Commas are stripped,
     * then the value is divided by the unit amount. For example, "1,300" with unit 100 gives 13,
     * rounded half-up to exchangeRateScale digits.
     */
    fun getAmountValue(): BigDecimal? {
        return selectedCurrency.value?.let {
            return@let amountInput.value?.replace(",", "")?.toBigDecimalOrNull()
                ?.divide((it.unitAmount.toBigDecimal()), it.exchangeRateScale(), RoundingMode.HALF_UP)
        }
    }

    fun resetToCurrentExchangeRate() {
        addJob(viewModelScope.launch(launchContext()) {
            val currencyCodeString = currencyCode.value ?: return@launch

            // Takes the rate stored under "KRW" in the response and scales it by the unit amount,
            // as selectCurrency does.
            val exchangeRateResponse = tripLogic.getCurrencyExchangeRates(currencyCodeString)
            (exchangeRateResponse.currencies["KRW"]!!.toDouble()).let {
                amountInput.value = decimalFormat.format(it * selectedCurrency.value!!.unitAmount)
            }

        })
    }

    fun selectCurrency(currency: Currency) {
        selectedCurrencyData.value = currency

        amountInput.value = decimalFormat.format(currency.exchangeRateBigDecimal.multiply(currency.unitAmount.toBigDecimal()))
    }
}
