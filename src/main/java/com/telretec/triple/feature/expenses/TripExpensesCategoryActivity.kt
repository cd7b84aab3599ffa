/*
 * Shows one trip's expense totals grouped by category, with the trip's heading filled from the
 * view model and each category row opening a detail screen. The trip ID read from the intent is
 * used by the analytics token, while loading and errors come from the view model's events.
 * Category totals are converted into list items, sorted by amount in descending order and handed
 * to the adapter. Sharing reads the header texts already set on the screen and the adapter's
 * current list, so its output reflects whatever the observers last showed.
 */
package com.telretec.triple.feature.expenses

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import analytics3.FaParam
import app.view.setOnSingleClickListener
import com.telretec.triple.api.model.response.TotalAmountCategories
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.util.CurrencyFormatter.formatOneDecimal as formatAmount
import app.extras.FinishClickListener
import app.ext.getString
import app.expense.AmountCategoryItem
import app.expense.ExpenseCategoryAdapter
import app.expense.ExpenseCategoryListener
import app.expense2.getLabel as localizedName
import app.binding2.FlightSearchBinding
import res.Strings
import app.ui.scroll.AppBarVisibilityListener
import analytics.AnalyticsHost
import expenses.viewmodel.TripExpensesCategoryViewModel

class TripExpensesCategoryActivity : TripExpensesCategoryBaseActivity<FlightSearchBinding>(), AnalyticsHost, ExpenseCategoryListener {
    /**
     * Set only in readIntentExtras; reading token before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tripId: String

    private val viewModel: TripExpensesCategoryViewModel by viewModels()
    private val categoryAdapter: ExpenseCategoryAdapter = ExpenseCategoryAdapter(this)

    private fun showTripInfo(trip: Trip) {
        val dateRange = trip.dateRangeText
        binding.titleText.text = dateRange
        binding.counterText.text = dateRange
        // A titled trip shows its title in both subtitle and collapsing title, otherwise both fall
        // back to destination-name strings.
        if (trip.tripTitle != null) {
            binding.subtitleText.text = trip.tripTitle
            binding.titleView.text = getString(Strings.trip_title_format, trip.tripTitle)
        } else {
            binding.subtitleText.text = getString(Strings.trip_destination_title, trip.destinationName)
            binding.titleView.text = getString(Strings.trip_destination_subtitle, trip.destinationName)
        }
        binding.emptyText.visibility = View.VISIBLE
    }

    private fun shareCategories(view: View) {
        // Header lines are joined with newlines in on-screen order: title, subtitle, then the
        // empty-state text.
        val header = binding.titleText.text.toString() + "\n" + binding.subtitleText.text + "\n" + binding.emptyText.text.toString()
        TripExpenseCategorySharer.share(this, header, categoryAdapter.currentList)
    }

    private fun observeViewModel() {
        binding.setVariable(101, viewModel)
        viewModel.loadingEvent.observe(this) { setLoadingVisible(it) }
        viewModel.errorEvent.observe(this) { errorHandler(it) }
        // The non-null assertion means a null trip emission throws instead of clearing the header.
        viewModel.trip.observe(this) { trip -> onTripLoaded(trip!!) }
        viewModel.totalAmountCategories.observe(this) { categories -> onCategoriesLoaded(categories) }
    }

    private fun onTripLoaded(trip: Trip) {
        showTripInfo(trip)
    }

    private fun onCategoriesLoaded(categories: TotalAmountCategories) {
        // A null or empty category list becomes a single placeholder item, so the adapter never
        // receives an empty list.
        val items = categories.categories?.takeIf { it.isNotEmpty() }
            ?.map { AmountCategoryItem.create(this, it) }
            ?.sortedWith(CategoryAmountComparator())
            ?: listOf(AmountCategoryItem.empty())

        // Reads the second item after sorting; with one item, including the placeholder, getOrNull
        // gives null and the label keeps its previous value.
        items.getOrNull(1)?.category?.localizedName(this)?.let {
            categoryAdapter.labelField.set(it)
        }
        categoryAdapter.submitList(items)
    }

    override fun readIntentExtras(intent: Intent) {
        tripId = intent.getString("tripId")
    }

    override fun onViewReady() {
        binding.toolbar.setNavigationOnClickListener(
            FinishClickListener(this@TripExpensesCategoryActivity)
        )

        binding.appBar.addOnOffsetChangedListener(
            AppBarVisibilityListener(binding.titleView, 85)
        )

        applySystemBars()

        binding.backButton.setOnSingleClickListener {
            shareCategories(it)
        }
    }

    override fun onPreViewSetup() {
        // The adapter is attached before observers start, so the first category emission has a
        // list to fill.
        binding.recyclerView.adapter = categoryAdapter

        observeViewModel()
    }

    private class CategoryAmountComparator : Comparator<AmountCategoryItem> {
        override fun compare(o1: AmountCategoryItem, o2: AmountCategoryItem): Int {
            // Arguments are swapped to sort descending: amounts 5 and 10 give compareValues(10, 5)
            // > 0, so 10 sorts first.
            return compareValues(o2.amount, o1.amount)
        }
    }

    override fun onCategoryClick(item: AmountCategoryItem) {
        navigator.openExpenseCategoryDetail(viewModel.tripId, item.category)

        val category = item.category.localizedName(this)
        // The amount is formatted to one decimal before insertion into the localized string,
        // matching what the analytics event records.
        val amount = getString(Strings.category_amount_format, formatAmount(item.amount))

        eventLogger.send(Strings.event_category_click,
            FaParam(
                "category_name" to category,
                "category_amount" to amount
            )
        )
    }

    override fun createViewBinding(): FlightSearchBinding {
        return FlightSearchBinding.inflate(layoutInflater)
    }

    override val code: Int
        get() = Strings.code_trip_expenses_category

    override val token: String
        get() = getString(Strings.token_trip_expenses_category_with_params, tripId)
}
