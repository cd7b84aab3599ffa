/*
 * Holds the state for one trip's expenses in one category. The trip id and category come from
 * saved state, and an init coroutine loads the trip and then the category totals. A pager builds a
 * data source from the trip id and current category. Each page is mapped to body rows while
 * per-day accumulators sum the amounts, and separators then add a label before the first day, a
 * summary after the last, and a combined summary-and-label row wherever the day changes.
 */
package expenses.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import com.telretec.triple.api.model.response.AmountCategory
import com.telretec.triple.api.model.response.Expense
import com.telretec.triple.api.model.response.ExpenseCategory
import com.telretec.triple.api.model.response.TotalAmountCategories
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.util.exchangeRateBigDecimal
import app.expense.ExpenseRow
import app.expense.datasource.ExpensesCategoryDetailDataSource
import app.expense2.getIconResId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import base.BaseViewModel
import livedata.toLiveData
import app.logic.TripExpensesLogic
import app.logic.TripLogic
import java.math.BigDecimal
import app.ext.defaultPageSize
import app.extension2.typicalLaunch as typicalLaunchWithDefaults
import app.di2.DrawableResources
import java.util.LinkedHashMap

internal class TripExpensesCategoryDetailViewModel(
    private val tripLogic: TripLogic,
    private val expensesLogic: TripExpensesLogic,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    val tripId: String = savedStateHandle["tripId"] ?: ""

    /**
     * Falls back to TOTAL when saved state has no category; only loadCategoryAmount changes it
     * afterwards.
     */
    var category: ExpenseCategory = savedStateHandle["expenseCategory"] ?: ExpenseCategory.TOTAL
        private set

    // Accumulates the amounts of one day, per currency and converted into a single total.
    private class DaySummaryAccumulator {
        /**
         * The amount is mutated in place as expenses of this currency arrive.
         */
        private class CurrencyTotal(val code: String, val symbol: String, val name: String, var amount: Double = 0.0)

        /**
         * Keyed by currency code; insertion order makes the summary list currencies in the order
         * first seen that day.
         */
        private val amountsByCurrency = LinkedHashMap<String, CurrencyTotal>()
        private var totalAmount = 0.0

        fun add(expense: Expense) {
            val currency = expense.currency
            val currencyAmount = amountsByCurrency.getOrPut(currency.code) { CurrencyTotal(currency.code, currency.symbol, currency.name) }
            currencyAmount.apply {
                amount += expense.amount
            }
            // Converts before summing, e.g. an amount of 10 at a rate of 1300 adds 13000 to the
            // total, while the per-currency entry grows by just 10.
            totalAmount += currency.exchangeRateBigDecimal.multiply(BigDecimal.valueOf(expense.amount)).toDouble()
        }

        /**
         * The day number in the id keeps each day's summary row distinct.
         */
        fun toSummary(day: Int): ExpenseRow.Summary {
            return ExpenseRow.Summary(
                id = "summary_day$day",
                totalAmountKrw = totalAmount,
                amountsByCurrency = amountsByCurrency.values.map {
                    ExpenseRow.CurrencyAmount(
                        currencyCode = it.code,
                        currencySymbol = it.symbol,
                        currencyName = it.name,
                        amount = it.amount
                    )
                }
            )
        }
    }

    private val _trip = MutableLiveData<Trip>()
    private val _totalAmountCategories = MutableLiveData<TotalAmountCategories>()
    private val _amountCategory = MutableLiveData<AmountCategory>()

    val trip: LiveData<Trip> = _trip.toLiveData()
    val amountCategory: LiveData<AmountCategory> = _amountCategory.toLiveData()

    val pagingDataFlow: Flow<PagingData<ExpenseRow>> = Pager(
        config = PagingConfig(
            pageSize = PagingConfig.defaultPageSize,
            prefetchDistance = 4,
            initialLoadSize = PagingConfig.defaultPageSize
        )
    ) {
        // Reads category when each data source is created, so a category set later by
        // loadCategoryAmount reaches only sources created after that.
        ExpensesCategoryDetailDataSource(tripId, category, expensesLogic)
    }.flow.map { value ->
        val summaries = mutableMapOf<Int, DaySummaryAccumulator>()

        // A fresh accumulator map is made for each PagingData emission, and it fills as items pass
        // through this step, so a summary covers that day's rows mapped before the separator is
        // built.
        value.map { expense ->
            summaries.getOrPut(expense.day) { DaySummaryAccumulator() }.add(expense)
            // A null title becomes an empty name, a null category becomes ETC, and a missing icon
            // uses the default category icon.
            ExpenseRow.Body(
                id = expense.id,
                day = expense.day,
                name = expense.title ?: "",
                iconResId = expense.category.getIconResId() ?: DrawableResources.defaultCategoryIcon,
                category = expense.category ?: ExpenseCategory.ETC,
                currency = expense.currency,
                amount = expense.amount
            )
        }.insertSeparators<ExpenseRow.Body, ExpenseRow> { before, after ->
            // A day label starts each day; a day summary closes it.
            when {
                // Start of the list: only a label for the first day.
                before == null && after != null -> {
                    ExpenseRow.Label(id = "day${after.day}", day = after.day)
                }
                // End of the list: close the last day with its summary.
                before != null && after == null -> {
                    summaries[before.day]?.toSummary(before.day)
                }
                // Day change, e.g. days 1,1,2 yield Label day1, two rows, SummaryWithLabel
                // "summary_label_day1_2", a row, then Summary day2.
                before != null && after != null && before.day != after.day -> {
                    summaries[before.day]?.toSummary(before.day)?.let { summary ->
                        ExpenseRow.SummaryWithLabel(
                            id = "summary_label_day${before.day}_${after.day}",
                            summary = summary,
                            nextLabel = ExpenseRow.Label(id = "day${after.day}", day = after.day)
                        )
                    }
                }
                else -> {
                    // Rows of the same day get no separator.
                    null
                }
            }
        }
    }.cachedIn(viewModelScope)

    init {
        // The trip is fetched before the category amount, in one coroutine.
        addJob(viewModelScope.typicalLaunchWithDefaults(block = {
            _trip.value = tripLogic.getTrip(tripId)

            loadCategoryAmount(category)
        }))
    }

    /**
     * Null until the totals have been fetched.
     */
    val amountCategories: List<AmountCategory>?
        get() = _totalAmountCategories.value?.categories

    suspend fun loadCategoryAmount(category: ExpenseCategory) {
        this.category = category

        // Fetches totals only once; later calls reuse the cached value.
        if (_totalAmountCategories.value == null) {
            _totalAmountCategories.value = expensesLogic.getTotalAmountCategories(tripId)
        }
        // If no category matches, the previously selected amount stays unchanged.
        amountCategories?.find { it.type == category }?.let {
            _amountCategory.value = it
        }
    }

    val selectedAmountCategory: AmountCategory?
        get() = _amountCategory.value
}
