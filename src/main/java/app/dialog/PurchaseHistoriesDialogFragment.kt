/*
 * Bottom sheet that picks either the most recent purchase history entry or no entry, backed by
 * reservationView in the activity-scoped ReviewFormViewModel. onPrepareView builds the year-month
 * label and binds the view model and the label. onBindComplete wires the close, entry and
 * no-selection clicks and writes the description text. Either choice updates visibility and the
 * visit date in the view model, sends an analytics event with position 1 or 2, and dismisses.
 */
package app.dialog

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.BR
import app.R
import app.analytics3.CodeProvider
import app.binding2.ScrollContentBinding2
import app.checklist.viewmodel.ReviewFormViewModel
import app.logic.AnalyticsTracker
import app.view.setOnSingleClickListener

/**
 * Bottom dialog that lets the user pick the purchase history entry or no selection.
 */
class PurchaseHistoriesDialogFragment : SlideDialogFragment<ScrollContentBinding2>(), CodeProvider {

    /**
     * Read only when the lazy eventTracker is first used, so it must be assigned before any choice
     * is clicked.
     */
    lateinit var analytics: AnalyticsTracker
    /**
     * activityViewModels shares one instance with the host activity and its other fragments.
     */
    private val viewModel: ReviewFormViewModel by activityViewModels()
    override val code: Int
        get() = R.string.screen_purchase_histories
    private val eventTracker by lazy { createEventTracker() }
    /**
     * Stays null when there is no recent visit date.
     */
    private val dateLabel = ObservableField<String>()

    private fun createEventTracker(): AnalyticsEventSender =
        AnalyticsEventSender(analytics, code)

    val layoutId: Int
        get() = R.layout.fragment_purchase_histories
    val presentation: SlideDialogFragment.Edge
        get() = SlideDialogFragment.Edge.BOTTOM
    val sheetHeight: Int
        get() = SelectableItemDialog.Factory.getDialogHeight(resources)

    override fun createBinding(parent: ViewGroup?): ScrollContentBinding2 =
        ScrollContentBinding2.inflate(layoutInflater, parent, false)

    override fun onBindComplete() {
        super.onBindComplete()
        binding.topImage.setOnSingleClickListener {
            onCloseClicked(it)
        }
        // One listener serves both contentLayout and bodyView, so tapping either one counts as
        // picking the entry.
        val contentClickListener = View.OnClickListener(
            { onPurchaseHistoryClicked(it) }
        )
        binding.contentLayout.setOnClickListener(contentClickListener)
        binding.bodyView.setOnClickListener(contentClickListener)

        binding.container.setOnSingleClickListener {
            onNoSelectionClicked(it)
        }

        // For recentDescription "X" and reservationCount 3, the text is "X" plus a space and the
        // reserved_after_calendar string formatted with 2; a count of 1 or less adds nothing, and
        // a null reservationView leaves the text empty.
        val description = StringBuilder()
        val histories = viewModel.reservationView.value
        histories?.let {
            description.append(it.recentDescription)
            if (it.reservationCount > 1) {
                description.append(" " +
                        getString(R.string.reserved_after_calendar, histories.reservationCount - 1))
            }
        }
        binding.bodyView.text = description.toString()
    }

    override fun onPrepareView() {
        super.onPrepareView()
        // year and monthValue fill the purchase_history_year_month format string.
        val visitDate = viewModel.reservationView.value?.recentVisitDate
        visitDate?.apply {
            dateLabel.set(resources.getString(R.string.purchase_history_year_month, year, monthValue))
        }
        binding.setVariable(BR.vm, viewModel)
        binding.setVariable(BR.date, dateLabel)
    }

    private fun onCloseClicked(v: View) {
        dismissSafely()
    }

    /**
     * Marks the entry visible, passes its year and month to the view model (both null when there
     * is no date), and logs position 1.
     */
    private fun onPurchaseHistoryClicked(v: View) {
        (viewModel.reservationView.value)?.visible?.set(true)
        val date = viewModel.reservationView.value?.recentVisitDate
        viewModel.updateVisitDateText(date?.year, date?.monthValue)
        val description = viewModel.reservationView.value?.recentDescription
        eventTracker.send(R.string.event_select_purchase_history, FaParam("item_name" to description, "position" to 1))
        dismissSafely()
    }

    /**
     * Hides the entry, clears the visit date and logs position 2; the description is still sent
     * when available.
     */
    private fun onNoSelectionClicked(v: View) {
        (viewModel.reservationView.value)?.visible?.set(false)
        viewModel.setVisitDateFromString(null)
        val description = viewModel.reservationView.value?.recentDescription
        eventTracker.send(R.string.event_select_purchase_history, FaParam("item_name" to description, "position" to 2))
        dismissSafely()
    }

    companion object {

        fun newInstance() = PurchaseHistoriesDialogFragment()

        /**
         * A null manager does nothing; the fixed tag is passed to showDialogOnce.
         */
        fun show(fm: FragmentManager?) {
            fm?.let {
                newInstance().showDialogOnce(it, "PurchaseHistoriesDialogFragment")
            }
        }
    }
}
