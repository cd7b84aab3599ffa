/*
 * Holds the state of the currency search: the typed query, the result rows, and whether a
 * non-blank query found nothing. All currencies are loaded at start and again on load(). Rows are
 * always built against the expense's currencies, which come from saved state or from
 * initAddedCurrencies. Query changes are debounced, then either restore the full list or run a
 * search whose job replaces any earlier one. The results flow in turn drives the empty flag.
 */
package com.telretec.triple.feature.currency

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.telretec.triple.api.model.response.Currency
import app.extension2.safelyLaunch
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import app.logging.Logger
import app.logic.CurrencySearchLogic
import app.ext.toCamelCase
import app.ext.toSnakeCase
import app.search.currency.SearchCurrencyUiModel
import base.BaseViewModel
import kotlin.reflect.KClass

class SearchCurrencyViewModel(
    private val currencyLogic: CurrencySearchLogic,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object

    private var searchJob: Job? = null

    /**
     * Read once from saved state at construction; after that only initAddedCurrencies replaces it.
     */
    private var expenseCurrencies: List<Currency> = run {
        // The argument may be stored under its camel case or its snake case key
        val key = listOf(
            "expenseCurrencies".toCamelCase(),
            "expenseCurrencies".toSnakeCase()
        ).firstOrNull { savedStateHandle.contains(it) }
        var value: Any? = if (key != null) savedStateHandle.get<Any>(key) else null
        if (value != null && value !is List<*>) {
            // A value stored as another type is converted to the expected one
            value = try {
                val type: KClass<*> = List::class
                val converted: Any? = when (type) {
                    String::class, Char::class -> value.toString()
                    Boolean::class -> value.toString().toBoolean()
                    Int::class -> value.toString().toDouble().toInt()
                    Double::class -> value.toString().toDouble()
                    Long::class -> value.toString().toDouble().toLong()
                    else -> null
                }
                converted as? List<*>
            } catch (e: NumberFormatException) {
                Logger.error(e)
                null
            }
        }
        // A missing key, a null value, or a conversion that yields null or throws all leave an
        // empty list.
        @Suppress("UNCHECKED_CAST")
        val stored = value as List<Currency>?
        stored ?: emptyList()
    }

    private var currencies: List<Currency> = emptyList()

    private val _query = MutableStateFlow("")
    val query = _query.asStateFlow()

    private val _results = MutableStateFlow<List<SearchCurrencyUiModel>>(emptyList())
    val results = _results.asStateFlow()

    private val _isEmpty = MutableStateFlow(false)
    val isEmpty = _isEmpty.asStateFlow()

    init {
        viewModelScope.safelyLaunch {

            // drop(1) skips the StateFlow's initial empty query, so nothing is searched at start.
            // debounce(400) waits for a 400 ms pause, so typing "e", "eu", "eur" quickly searches
            // only "eur".
            query
                .drop(1)
                .debounce(400)
                .collect {
                    search(it)
                }
        }

        viewModelScope.safelyLaunch {

            // Skipping the initial empty list keeps the flag false until real results arrive.
            results
                .drop(1)
                .collect {
                    // True only for a non-blank query with no rows: "xyz" with no match gives
                    // true, while "" or " " with no rows gives false.
                    _isEmpty.value = !query.value.isBlank() && it.isEmpty()
                }
        }

        viewModelScope.launch(launchContext()) {

            // Fills the full list once, so rows show before any query is typed.
            currencies = currencyLogic.getCurrencies().currencies
            updateResults()
        }
    }

    /** The currency picked on the view/ twin screen, which returns it from an observer. */
    val selectedCurrency = MutableLiveData<Currency>()

    /** The expense's currencies, as the view/ twin screen hands them from its intent; the list marks them as added. */
    fun initAddedCurrencies(currencies: List<Currency>) {
        expenseCurrencies = currencies
        updateResults()
    }

    /** Loads the currencies again and lists them all (the view/ twin screen calls it once its observers are set). */
    fun load() {
        viewModelScope.launch(launchContext()) {
            // Shows the full list again even while a query is set.
            currencies = currencyLogic.getCurrencies().currencies
            updateResults()
        }
    }

    fun clearQuery() {
        _query.value = ""
    }

    fun setQuery(query: String) {
        _query.value = query
    }

    private fun updateResults() {
        // Always built from the full list, whatever the current query is.
        _results.value = currencies.map {
            SearchCurrencyUiModel.create(it, expenseCurrencies)
        }
    }

    private fun search(query: String) {

        // Cancelling the previous search stops a slower, older query from overwriting newer
        // results.
        searchJob?.cancel()
        searchJob = viewModelScope.safelyLaunch {
            // Only an empty string restores the full list; a blank query such as " " still goes to
            // the search logic.
            if (query.isEmpty()) {
                updateResults()
            } else {
                searchInternal(query)
            }
        }
    }

    private suspend fun searchInternal(query: String) {

        val res = currencyLogic.searchCurrencies(query).currencies
        _results.value = res.map {
            SearchCurrencyUiModel.create(it, expenseCurrencies)
        }
    }
}
