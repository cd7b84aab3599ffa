/*
 * Shows how a trip's shared expenses settle, listing transfers and per-person summaries in two
 * adapters bound to the layout. onPreViewSetup wires views and observers, creates both adapters,
 * binds them with the view model, then starts loading with the trip ID and optional
 * related-expenses payload from the intent. Trip updates set the destination title and subtitle;
 * the info button opens a tooltip and the share button sends both adapters' current lists.
 */
package com.telretec.triple.feature.expenses

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.view.setOnSingleClickListener
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.TripExpensesRelated
import com.telretec.triple.util.PopupHelper
import app.extras.FinishClickListener
import app.ext.getString
import app.expense.ExpenseDetailAdapter
import app.expense.ExpenseSummaryAdapter
import app.binding2.AppBarToolbarBinding
import res.Strings
import app.ui.scroll.AppBarVisibilityListener
import app.logic.TooltipLogic
import analytics.AnalyticsHost
import app.config.getDisplayTitle as getDestinationName
import expenses.viewmodel.TripExpensesSettleViewModel
import javax.inject.Inject

class TripExpensesSettleActivity : TripExpensesSettleBaseActivity<AppBarToolbarBinding>(), AnalyticsHost {
    @Inject
    lateinit var tooltipLogic: TooltipLogic

    lateinit var tripId: String

    /**
     * Nullable: the intent may omit it, and loadData receives null then.
     */
    private var expensesRelated: TripExpensesRelated? = null

    private lateinit var transferAdapter: ExpenseDetailAdapter
    private lateinit var expensesAdapter: ExpenseSummaryAdapter

    private val viewModel: TripExpensesSettleViewModel by viewModels()

    private fun setupViews() {
        binding.toolbar.setNavigationOnClickListener(
            FinishClickListener(this@TripExpensesSettleActivity)
        )

        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarVisibilityListener(binding.badgeText, 85)
        )

        binding.logoImage.setOnSingleClickListener {
            onInfoClick(it)
        }

        applySystemBars()

        binding.backButton.setOnSingleClickListener {
            onShareClick(it)
        }
    }

    private fun onInfoClick(view: View) {
        val width = binding.footerContainer.width
        // The popup is shifted left by the footer's width and shown only when tooltipLogic returns
        // one; the event is logged either way.
        tooltipLogic.createTripExpensesSettleTooltip(this)?.let { PopupHelper.showDropDownWithOffset(it, view, -width, 0) }
        eventLogger.send(Strings.tooltip_info)
    }

    private fun onShareClick(view: View) {
        val header =
            viewModel.dateRangeText.value + "\n" +
            (viewModel.trip.value?.getDestinationName(this) ?: "") + "\n" +
            getString(Strings.settle_share_header)

        // The adapters are lateinit and assigned in onPreViewSetup after this listener is
        // registered, so sharing depends on that setup having finished.
        val transfers = transferAdapter.currentList
        val expenses = expensesAdapter.currentList

        TripExpenseSettleSharer.share(this, header, transfers, expenses)
    }

    private fun observeViewModel() {
        viewModel.loadingEvent.observe(this) { setLoadingVisible(it) }
        viewModel.errorEvent.observe(this) { errorHandler(it) }

        viewModel.trip.observe(this) { trip -> onTripUpdated(trip!!) }
    }

    private fun onTripUpdated(trip: Trip) {
        val title = trip.getDestinationName(this)
        binding.titleText.text = title
        binding.subtitleText.text = getString(Strings.settle_subtitle_format, title)
    }

    override fun readIntentExtras(intent: Intent) {
        tripId = intent.getString("tripId")
        // The nullable cast lets an absent extra pass as null; an extra of another type throws
        // ClassCastException.
        expensesRelated = intent.getSerializableExtra("expensesRelated") as TripExpensesRelated?
    }

    override fun onPreViewSetup() {
        setupViews()
        observeViewModel()

        // Both adapters take the view model, so rows read from the same state the layout is bound
        // to.
        transferAdapter = ExpenseDetailAdapter(viewModel)
        expensesAdapter = ExpenseSummaryAdapter(viewModel)

        binding.setVariable(101, viewModel)
        binding.setVariable(30, transferAdapter)
        binding.setVariable(61, expensesAdapter)

        // Loading starts only after observers are registered, so the first loading, error and trip
        // emissions reach the screen.
        viewModel.loadData(tripId, expensesRelated)

        applySystemBars()
    }

    override fun createViewBinding(): AppBarToolbarBinding {
        return AppBarToolbarBinding.inflateDefault(layoutInflater)
    }

    override val code: Int
        get() = Strings.code_trip_expenses_settle

    override val token: String
        get() = getString(Strings.token_trip_expenses_settle_with_params, tripId)
}
