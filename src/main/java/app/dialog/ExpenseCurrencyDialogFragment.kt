/*
 * Shows a dialog for choosing the currency of a trip expense and its exchange rate, and hands the
 * result to the hosting activity. The currency list and the starting currency arrive as serialized
 * arguments, are copied into extraCurrencies and extraCurrency by restoreArguments, and feed
 * TripExpenseCurrencyDialogViewModel, which holds the current selection and rate. A picker maps
 * the chosen row back to extraCurrencies by position, and confirming joins the selected currency
 * with the entered rate before calling Listener. Each action logs an event under this screen's
 * name.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.R
import analytics2.AnalyticsEventSender
import app.dialog.DialogCallback as ArgumentsRestorer
import app.extras.ExtrasReader
import app.binding2.CurrencyBindingBase
import app.logic.AnalyticsTracker
import app.model.SelectableItem
import app.binding.setClickListener
import com.telretec.triple.api.model.response.Currency
import com.telretec.triple.util.withExchangeRate
import expenses.viewmodel.TripExpenseCurrencyDialogViewModel
import javax.inject.Inject

class ExpenseCurrencyDialogFragment : InjectableExpenseCurrencyDialogFragment<CurrencyBindingBase>(), BaseDialogFragment.DialogCallbacksListener, ArgumentsRestorer {

    /**
     * Implemented by the hosting activity; the dialog reaches it by casting activity, so a host
     * that does not implement it receives no result.
     */
    interface Listener {
        fun onExpenseCurrencySelected(currency: Currency)
    }

    @Inject
    lateinit var analytics: AnalyticsTracker

    private val viewModel: TripExpenseCurrencyDialogViewModel by viewModels()
    private val eventLogger by lazy { AnalyticsEventSender(analytics, R.string.screen_trip_expense_currency) }

    /**
     * Set only in restoreArguments; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var extraCurrencies: ArrayList<Currency>
    lateinit var extraCurrency: Currency

    companion object {
        /**
         * The list is copied into an ArrayList so it can go through putSerializable;
         * restoreArguments expects both keys to be present.
         */
        fun newInstance(currencies: List<Currency>, selectedCurrency: Currency): ExpenseCurrencyDialogFragment {
            return ExpenseCurrencyDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("expenseCurrencies", ArrayList(currencies))
                    putSerializable("expenseCurrency", selectedCurrency)
                }
            }
        }
    }

    override fun onDialogCreated(dialog: Dialog) {
        // Asks for the soft keyboard to be shown when the dialog window opens.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onViewReady() {
        super.onViewReady()

        // Set up data binding
        binding.apply {
            setVariable(101, this@ExpenseCurrencyDialogFragment.viewModel)  // the binding has a viewModel of its own (null until set)
        }

        setUpViewListeners()

        // Initialize the selected currency with the provided extra currency
        viewModel.selectCurrency(extraCurrency)
    }

    override fun setUpViewListeners() {
        binding.completeButton.setClickListener { onCompleteClicked(it) }
        binding.cancelButton.setClickListener { onCancelClicked(it) }
        binding.submitButton.setClickListener { onResetRateClicked(it) }
        binding.currencyLayout.setClickListener { onCurrencyLayoutClicked(it) }
    }

    private fun onCompleteClicked(view: View) {
        confirmSelection()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onResetRateClicked(view: View) {
        resetExchangeRate()
    }

    private fun onCurrencyLayoutClicked(view: View) {
        showCurrencyPicker()
    }

    private fun showCurrencyPicker() {
        // Items are built in the same order as extraCurrencies, which lets onCurrencyPicked use
        // the row position as an index. For country Japan, code JPY and name Yen the title reads
        // Japan - JPY(Yen); a row is marked selected when its code equals the selected currency's
        // code.
        val items = extraCurrencies.map {
            SelectableItem(
                title = "${it.country} - ${it.code}(${it.name})",
                selected = it.code == viewModel.selectedCurrency.value?.code
            )
        }

        // Shown on parentFragmentManager, alongside this dialog rather than inside it.
        SelectableItemDialog.newInstance(getString(R.string.select_currency), items)
            .withCallbacks(selectedCallback = { item, position ->
                onCurrencyPicked(item, position)
            })
            .show(parentFragmentManager)
    }

    private fun onCurrencyPicked(item: SelectableItem, position: Int) {
        // The row position is used directly as an index into extraCurrencies; the item itself is
        // not read.
        viewModel.selectCurrency(extraCurrencies[position])
        eventLogger.send(R.string.event_select_currency)
    }

    private fun confirmSelection() {
        val selectedCurrency = viewModel.selectedCurrency.value
        val exchangeRate = viewModel.getAmountValue()

        // The listener is called only when both a currency and a rate exist. The event is still
        // logged and dismiss() still runs when either is missing.
        if (selectedCurrency != null && exchangeRate != null) {
            val currencyWithRate = selectedCurrency.withExchangeRate(exchangeRate)
            (activity as? Listener)?.onExpenseCurrencySelected(currencyWithRate)
        }

        eventLogger.send(R.string.event_complete_currency)
        dismiss()
    }

    private fun resetExchangeRate() {
        viewModel.resetToCurrentExchangeRate()
        eventLogger.send(R.string.event_reset_exchange_rate)
    }

    fun show(fm: FragmentManager) {
        // Uses the same fixed tag on every call.
        showDialogOnce(fm, "TripExpenseCurrencyDialogFragment")
    }

    override fun restoreArguments(args: Bundle?) {
        // Restore the currencies from the bundle
        extraCurrencies = ExtrasReader.getSerializableOrNull<ArrayList<Currency>>(args, "expenseCurrencies")!!
        extraCurrency = ExtrasReader.getSerializableOrNull<Currency>(args, "expenseCurrency")!!
    }

    override fun createBinding(container: ViewGroup?): CurrencyBindingBase {
        // The layout is inflated without the container.
        return CurrencyBindingBase.inflate(layoutInflater)
    }
}
