/*
 * Lets the user search for a currency and returns the chosen one to the calling screen as an
 * activity result. The currencies already added arrive in the launching intent and go to
 * SearchCurrencyViewModel before the view is set up. The keyboard's search action sends the typed
 * text to the view model and logs an analytics event. The activity observes the view model's
 * query, loading and selected-currency streams, and a selection ends the activity with that
 * currency.
 */
package com.telretec.triple.view

import analytics3.FaParam
import handler.ViewModelHandler
import app.extras.BackClickListener
import app.extras.ExtrasReader
import databinding.ActivitySearchCurrencyBinding
import analytics.AnalyticsHost
import touch.ConsumeTouchListener as TouchConsumer
import android.app.Activity
import android.content.Intent
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import app.util.KeyboardUtils
import com.telretec.triple.api.model.response.Currency
import app.loading.NonNullObserver as LambdaObserver
import com.telretec.triple.feature.currency.SearchCurrencyViewModel
import resources.R

class SearchCurrencyActivity : RegularActivity<ActivitySearchCurrencyBinding>(), AnalyticsHost {

    private val viewModel by viewModels<SearchCurrencyViewModel>()

    /**
     * Set only in readIntentExtras, so reading it before that call throws.
     */
    lateinit var addedCurrencies: ArrayList<Currency>

    // ------------------------------------------------------------------------
    // region Base
    // ------------------------------------------------------------------------

    override fun createViewBinding(): ActivitySearchCurrencyBinding =
            ActivitySearchCurrencyBinding.inflate(layoutInflater)

    override val code: Int get() = R.string.title_search_currency

    override fun readIntentExtras(intent: Intent) {
        // Reads the list stored under the "expenseCurrencies" key, so every caller must put it
        // there.
        addedCurrencies = ExtrasReader.getRequiredSerializableExtra(intent, "expenseCurrencies")
        viewModel.initAddedCurrencies(addedCurrencies)
    }

    override val token: String get() {
        return getString(R.string.hint_search_currency)
    }

    private fun bindEditorAction() {
        // Returns true only for the search action, which consumes it; any other action returns
        // false and keeps the default editor handling.
        binding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val query = binding.editText.text.toString()
                viewModel.setQuery(query)
                KeyboardUtils.hideKeyboard(binding.editText)

                logFaEvent(R.string.event_search_currency, FaParam("query" to query))
                return@setOnEditorActionListener true
            }
            false
        }
    }

    override fun onViewReady() {
        // Listeners and observers are registered before load is called.
        bindEditorAction()
        bindListeners()
        bindVariables()

        viewModel.load()
        KeyboardUtils.showKeyboard(binding.editText)
    }

    private fun bindListeners() {
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))
        binding.overlay.setOnTouchListener(TouchConsumer())

        viewModel.query.asLiveData().observe(this) { applySearchQuery(it!!) }
        viewModel.loadingEvent.observe(this, ::setLoadingVisible)
        // When a currency is selected, finishWithCurrency runs and closes this screen.
        viewModel.selectedCurrency.observe(this, LambdaObserver { finishWithCurrency(it) })
    }

    private fun bindVariables() {
        // Data binding variable ids
        binding.setVariable(99, viewModel)
        binding.setVariable(62, ViewModelHandler(viewModel))
        binding.setVariable(69, ViewModelHandler(viewModel))
    }

    // endregion

    // ------------------------------------------------------------------------
    // region Util
    // ------------------------------------------------------------------------

    private fun applySearchQuery(query: String) {
        viewModel.setQuery(query)
    }

    private fun finishWithCurrency(it: Currency) {
        // The caller reads the chosen currency from the "expenseCurrency" key when the result code
        // is RESULT_OK.
        val data = Intent()
            .putExtra("expenseCurrency", it)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    // endregion
}
