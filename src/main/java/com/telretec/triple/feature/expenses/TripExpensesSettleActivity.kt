package com.telretec.triple.feature.expenses

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.view.setOnSingleClickListener
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.TripExpensesRelated
import com.telretec.triple.util.TooltipPopups
import app.extras.FinishClickListener
import common.parcelableExtra
import common.requireString
import app.expense.ExpenseDetailAdapter
import app.expense.ExpenseSummaryAdapter
import app.binding2.AppBarToolbarBinding
import res.Strings
import app.ui.scroll.AppBarVisibilityListener
import systembars.applySystemBars
import app.logic.TooltipLogic
import analytics.AnalyticsHost
import trips.getDestinationName
import expenses.viewmodel.TripExpensesSettleViewModel
import javax.inject.Inject

class TripExpensesSettleActivity : TripExpensesSettleBaseActivity<AppBarToolbarBinding>(), AnalyticsHost {
    /**
     * Must be set before the info icon is tapped, or onInfoClick throws.
     */
    @Inject
    lateinit var tooltipLogic: TooltipLogic

    lateinit var tripId: String

    /**
     * Stays null when the intent has no "expensesRelated" extra. The null is passed to load.
     */
    private var expensesRelated: TripExpensesRelated? = null

    private lateinit var transferAdapter: ExpenseDetailAdapter
    private lateinit var expensesAdapter: ExpenseSummaryAdapter

    private val viewModel: TripExpensesSettleViewModel by viewModels()

    private fun setupViews() {
        binding.toolbar.setNavigationOnClickListener(
            FinishClickListener(this@TripExpensesSettleActivity)
        )

        binding.appBar.e(
            AppBarVisibilityListener(binding.titleTextView, 85)
        )

        binding.fromToQuestionImage.setOnSingleClickListener {
            onInfoClick(it)
        }

        applySystemBars(this@TripExpensesSettleActivity)

        binding.fileShareButton.setOnSingleClickListener {
            onShareClick(it)
        }
    }

    private fun onInfoClick(view: View) {
        val width = binding.footerContainer.width
        // The offset is the footer width negated. For example, a footer 300 px wide gives an
        // offset of -300.
        TooltipPopups.show(tooltipLogic.createSettleTooltip(thisActivity), view, -width)
        eventLogger.logEvent(Strings.tooltip_info)
    }

    private fun onShareClick(view: View) {
        val header =
            viewModel.shareTitle.value + "\n" +
            (viewModel.trip.value?.getDestinationName(thisActivity) ?: "") + "\n" +
            getString(Strings.settle_share_header)

        // Shares exactly what the two adapters currently hold.
        val transfers = transferAdapter.currentList
        val expenses = expensesAdapter.currentList

        ExpenseSettleSharer.shareSettlement(thisActivity, header, transfers, expenses)
    }

    private fun observeViewModel() {
        viewModel.tripAppBarState.observe(this, tripAppBarObserver)
        viewModel.refreshEvent.observe(this, refreshObserver)

        viewModel.trip.observe(this) { trip -> onTripUpdated(trip!!) }
    }

    private fun onTripUpdated(trip: Trip) {
        val title = trip.getDestinationName(thisActivity)
        binding.titleText.text = title
        binding.subtitleText.text = getString(Strings.settle_subtitle_format, title)
    }

    override fun readIntentExtras(intent: Intent) {
        tripId = intent.requireString("tripId")
        expensesRelated = intent.parcelableExtra("expensesRelated") as TripExpensesRelated?
    }

    override fun onPreViewSetup() {
        setupViews()
        observeViewModel()

        // The adapters are created here, after the click listeners are set. onShareClick reads
        // these lateinit fields, so they must exist before the first share tap.
        transferAdapter = ExpenseDetailAdapter(viewModel)
        expensesAdapter = ExpenseSummaryAdapter(viewModel)

        binding.setVariable(101, viewModel)
        binding.setVariable(30, transferAdapter)
        binding.setVariable(61, expensesAdapter)

        // Called after the adapters are bound, so loaded data reaches adapters that are already
        // attached.
        viewModel.load(tripId, expensesRelated)

        applySystemBars(this@TripExpensesSettleActivity)
    }

    override fun createBinding(): AppBarToolbarBinding {
        return AppBarToolbarBinding.inflate(layoutInflater)
    }

    override fun getScreenCode(): Int {
        return Strings.code_trip_expenses_settle
    }

    override fun getScreenToken(): String {
        return getString(Strings.token_trip_expenses_settle_with_params, tripId)
    }
}
