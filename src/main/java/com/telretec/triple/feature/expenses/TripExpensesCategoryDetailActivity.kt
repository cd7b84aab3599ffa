/*
 * Shows one trip's expenses for a chosen category: a paged list of expense items, plus a header
 * with the category label and its amount in whole units. The view model supplies the paging data,
 * which is fed into the adapter, and LiveData for the trip, the selected amount category, errors
 * and loading. Intent extras must be read before `token` is used, because it reads the lateinit
 * `tripId`. Picking a category in the dialog makes the view model load that category's amount and
 * then refreshes the adapter so the list reloads. Back first scrolls to the top and expands a
 * collapsed app bar, and only finishes otherwise.
 */
package com.telretec.triple.feature.expenses

import com.telretec.triple.R
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsHost
import app.animation.ViewAnimator
import app.binding2.ToolbarListBinding2
import app.binding.setClickListener
import app.model.SelectableItem
import app.dialog.SelectableItemDialog
import app.expense.ExpenseItemAdapter
import app.expense2.getLabel
import app.ext.extractError
import app.extension.isAppBarCollapsed
import app.extension2.isNetworkError
import app.extension2.typicalLaunch
import app.extras.ExtrasReader
import app.extras.FinishClickListener
import app.ui.scroll.AppBarVisibilityListener
import analytics3.FaParam
import com.telretec.triple.api.model.response.AmountCategory
import com.telretec.triple.api.model.response.ExpenseCategory
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.util.CurrencyFormatter
import expenses.viewmodel.TripExpensesCategoryDetailViewModel
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.paging.LoadState

class TripExpensesCategoryDetailActivity : TripExpensesCategoryDetailBaseActivity<ToolbarListBinding2>(), AnalyticsHost {

    private val viewModel by viewModels<TripExpensesCategoryDetailViewModel>()

    private val adapter = ExpenseItemAdapter()

    lateinit var tripId: String
    lateinit var expenseCategory: ExpenseCategory

    override val code: Int
        get() = R.string.expenses_title

    override val token: String
        get() = getString(R.string.expenses_title_with_date, tripId)

    override fun readIntentExtras(intent: Intent) {
        tripId = ExtrasReader.getRequiredStringExtra(intent, "tripId")
        // If the extra is absent, the screen starts on the TOTAL category.
        expenseCategory = ExtrasReader.getSerializableExtraOrDefault(intent, "expenseCategory", ExpenseCategory.TOTAL)
    }

    override fun createViewBinding(): ToolbarListBinding2 {
        return ToolbarListBinding2.inflate(layoutInflater)
    }

    override fun onViewReady() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))

        binding.appBar.addOnOffsetChangedListener(AppBarVisibilityListener(binding.titleText, 85))

        binding.leftSuffixText.setClickListener {
            showCategorySelectionDialog()
        }

        // The callback is always enabled, so every back press comes here. A collapsed app bar
        // consumes the press instead of closing the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.appBar.isAppBarCollapsed()) {
                    binding.recyclerView.scrollToPosition(0)
                    binding.appBar.setExpanded(true, true)
                } else {
                    finish()
                }
            }
        })
    }

    override fun onPreViewSetup() {
        binding.recyclerView.adapter = adapter

        observeViewModel()

        // Each load state is reduced to its error, and null results are dropped, so only states
        // carrying an error reach the handlers. Network errors go through the retry helper, which
        // can call `adapter.retry()`; all other errors go straight to `errorHandler`.
        lifecycleScope.launch {
            adapter
                .loadStateFlow
                .map { it.extractError() }
                .filterNotNull()
                .collect {
                    if (it.isNetworkError()) {
                        retryWhenNetworkError.retry(it, { adapter.retry() }, errorHandler)
                    } else {
                        errorHandler(it)
                    }
                }
        }

        // Filtering on `refresh` alone means append and prepend updates never toggle the loading
        // indicator. Only a change in the refresh state shows or hides it.
        lifecycleScope.launch {
            adapter
                .loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .map { it.refresh is LoadState.Loading }
                .collect {
                    setLoadingVisible(it)
                }
        }

        lifecycleScope.launch {
            // Each new PagingData from the view model replaces the adapter's content, including
            // after `adapter.refresh()`.
            viewModel.pagingDataFlow.collect {
                adapter.submitData(it)
            }
        }
    }

    private fun observeViewModel() {
        // data binding variable id of the view model
        binding.setVariable(101, viewModel)

        viewModel.errorEvent.observe(this) { errorHandler(it) }
        viewModel.loadingEvent.observe(this) { setLoadingVisible(it) }

        viewModel.trip.observe(this) {
            updateTrip(it)
        }

        viewModel.amountCategory.observe(this) {
            updateAmountCategory(it)
        }
    }

    private fun updateTrip(trip: Trip) {
        binding.footerText.text = getString(
            R.string.expenses_footer,
            trip.tripTitle ?: getString(R.string.global_trip_from, trip.destinationName)
        )
    }

    private fun updateAmountCategory(amountCategory: AmountCategory) {
        val category = amountCategory.type.getLabel(this)
        // TOTAL shows its bare label. Any other category is wrapped in the
        // `global_category_detail` format string.
        binding.leftSuffixText.setContentText(
            if (amountCategory.type != ExpenseCategory.TOTAL) getString(
                R.string.global_category_detail,
                category
            ) else category
        )

        binding.leftSuffixText.isVisible = true

        // The same whole-unit amount is formatted into the title and into the right suffix.
        binding.titleText.text = getString(R.string.expenses_title_with_price, CurrencyFormatter.formatWhole(amountCategory.amount))

        binding.rightSuffixText.setContentText(CurrencyFormatter.formatWhole(amountCategory.amount))
        binding.rightSuffixText.isVisible = true

        ViewAnimator.show(binding.rightSuffixText)
    }

    private fun showCategorySelectionDialog() {
        // Items are built in the same order as `list`, with the enum ordinal as id. The entry
        // matching the view model's current selection is marked selected; if nothing is selected,
        // no entry is marked. A null category list gives an empty dialog.
        val dialogSelection = ArrayList<SelectableItem>()
        val list = viewModel.amountCategories.orEmpty()
        val selectedCategory = viewModel.selectedAmountCategory?.type

        list.forEach { dto ->
            dialogSelection.add(
                SelectableItem(
                    id = dto.type.ordinal,
                    name = dto.type.getLabel(this),
                    selected = dto.type == selectedCategory
                )
            )
        }

        val dialog = SelectableItemDialog.newInstance(
            title = getString(R.string.expenses_select_category_title),
            items = dialogSelection,
        )
        // The callback's second argument indexes `list` directly, which works only because the
        // dialog items were added in list order. The refresh runs after `loadCategoryAmount`
        // finishes, so the list reloads for the new category. The analytics event is sent right
        // away, without waiting for that load.
        dialog.withCallbacks(selectedCallback = { _, item ->
            val dto = list[item]

            lifecycleOwner.lifecycleScope.typicalLaunch(block = {
                viewModel.loadCategoryAmount(dto.type)
                adapter.refresh()
            }).subscribeWithLoading()

            val category = dto.type.getLabel(this)
            val totalPrice = getString(R.string.trip_activity_lodging_price, CurrencyFormatter.formatWhole(dto.amount))
            eventLogger.send(R.string.n_expenses_enter_category, FaParam("category_name" to category, "category_amount" to totalPrice))
        })
        dialog.show(supportFragmentManager, "CategorySelectionDialog")
    }
}
