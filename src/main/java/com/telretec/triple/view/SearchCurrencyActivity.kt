package com.telretec.triple.view

import analytics.EventParams
import handler.ViewModelHandler
import app.extras.BackClickListener
import navigation.IntentExtras
import databinding.ActivitySearchCurrencyBinding
import screen.ScreenTitleProvider
import touch.TouchConsumer
import android.app.Activity
import android.content.Intent
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import keyboard.KeyboardUtils
import com.telretec.triple.api.model.response.Currency
import viewmodel.LambdaObserver
import com.telretec.triple.feature.currency.SearchCurrencyViewModel
import resources.R

class SearchCurrencyActivity : BaseBindingActivity<ActivitySearchCurrencyBinding>(), ScreenTitleProvider {

    private val viewModel by viewModels<SearchCurrencyViewModel>()

    /**
     * Reading this before `readIntent` assigns it throws `UninitializedPropertyAccessException`.
     */
    lateinit var addedCurrencies: ArrayList<Currency>

    // ------------------------------------------------------------------------
    // region Base
    // ------------------------------------------------------------------------

    override fun inflateBinding(): ActivitySearchCurrencyBinding =
            ActivitySearchCurrencyBinding.inflate(layoutInflater)

    override fun getTitleRes(): Int = R.string.title_search_currency

    override fun readIntent(intent: Intent) {
        addedCurrencies = IntentExtras.readExtra(intent, "expenseCurrencies")
        viewModel.initAddedCurrencies(addedCurrencies)
    }

    override fun getTitleText(): String {
        return getString(R.string.hint_search_currency)
    }

    override fun bindEditorAction() {
        getBinding().editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val query = getBinding().editText.text.toString()
                viewModel.updateQuery(query)
                KeyboardUtils.hideKeyboard(getBinding().editText)

                analytics.log(R.string.event_search_currency, EventParams("query" to query))
                // Returning true consumes the search action. Any other action returns false, so
                // the default editor handling still runs.
                return@setOnEditorActionListener true
            }
            false
        }
    }

    override fun initView() {
        bindListeners()
        bindVariables()

        // The observers from `bindListeners` are attached before loading starts.
        viewModel.load()
        KeyboardUtils.showKeyboard(getBinding().editText)
    }

    private fun bindListeners() {
        getBinding().toolbar.setNavigationOnClickListener(BackClickListener(this))
        getBinding().overlay.setOnTouchListener(TouchConsumer())

        // The `!!` throws if the view model ever emits a null query.
        viewModel.queryLiveData.observe(this) { applySearchQuery(it!!) }
        viewModel.loadingState.observe(this, getLoadingObserver())
        viewModel.selectedCurrency.observe(this, LambdaObserver { finishWithCurrency(it) })
    }

    private fun bindVariables() {
        // Data binding variable ids
        getBinding().setVariable(99, viewModel)
        // Each of these two ids gets its own `ViewModelHandler` wrapping the same view model.
        getBinding().setVariable(62, ViewModelHandler(viewModel))
        getBinding().setVariable(69, ViewModelHandler(viewModel))
    }

    // endregion

    // ------------------------------------------------------------------------
    // region Util
    // ------------------------------------------------------------------------

    private fun applySearchQuery(query: String) {
        viewModel.updateQuery(query)
    }

    private fun finishWithCurrency(it: Currency) {
        val data = Intent()
            .putExtra("expenseCurrency", it)
        // The result has to be set before `finish()`, or the caller would not receive it.
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    // endregion
}
