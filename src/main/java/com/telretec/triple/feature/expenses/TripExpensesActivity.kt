/*
 * Shows one trip's expenses in a RecyclerView fed by TripExpensesViewModel, with a day filter, a
 * currency header inside a lockable bottom sheet, an order-editing mode and CSV export. tripId is
 * lateinit and onPreViewSetup passes it to viewModel.load, so readIntentExtras must have run
 * before that setup. Data flows one way through LiveData observers (list contents, scroll
 * requests, tooltip, deletion alert, row popups), while user actions go back as view model calls.
 * Editing state lives in viewModel.isEditing; it decides whether a drag handle starts a drag or
 * first enters editing, and whether Back asks for confirmation.
 */
package com.telretec.triple.feature.expenses

import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import analytics3.FaParam
import analytics.AnalyticsHost
import app.animation.ViewAnimator
import app.view.setOnSingleClickListener
import androidx.core.content.ContextCompat
import app.config.DestinationId
import app.config.TripNavigationState
import app.config.fromIntentOrNull
import app.binding2.AppBarListBinding2 as TripExpensesActivityBinding
import app.dialog.NoOpDialogListener
import app.model.SelectableItem
import app.dialog.SelectableItemBuilder
import app.dialog.SelectableItemDialog
import app.expense.ExpenseListAdapter
import app.expense.HeaderAdapter
import app.expense3.ExpenseRowItem
import app.extension.isVisible
import app.extras.BackClickListener
import app.extras.ExtrasReader
import app.feature.image.CommonAlertDialog
import app.util.KeyboardUtils
import app.lnb2.LnbHost
import app.lnb2.LnbLayoutMode
import app.lnb2.LnbState
import app.logic.TooltipLogic
import app.ui.decoration.HeaderItemDecoration
import app.zone.zoneIdPair
import capture.ScrollHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telretec.triple.R
import com.telretec.triple.util.PopupHelper
import com.telretec.triple.util.DecimalFormatFactory
import com.telretec.triple.view.DefaultItemTouchCallback
import com.telretec.triple.view.DragSwipeTouchCallback
import com.telretec.triple.view.OnStartDragListener
import com.telretec.triple.view.widget.LockableBottomSheetBehavior
import expenses.viewmodel.TripExpensesViewModel
import java.math.RoundingMode
import javax.inject.Inject

/**
 * Acts as the drag starter for the expense rows, supplies a screen token and code for analytics,
 * and asks for an overlapped navigation bar through LnbHost.
 */
class TripExpensesActivity : TripExpensesBaseActivity<TripExpensesActivityBinding>(), OnStartDragListener, AnalyticsHost, LnbHost {

    @Inject
    lateinit var tooltipLogic: TooltipLogic

    private val viewModel: TripExpensesViewModel by viewModels()

    /**
     * Filled from the required "tripId" extra; reading it before readIntentExtras throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tripId: String

    /**
     * Where the screen was opened from, when the intent carries it; forwarded to the expense form
     * and into navigationState.
     */
    private var expenseSource: DestinationId? = null

    /**
     * Optional id of a just-added expense, handed once to viewModel.load.
     */
    private var addedExpenseId: String? = null

    /**
     * Kept so a settle click can dismiss the tooltip; stays null when no tooltip was shown.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Receives the list LiveData and is read again as currentList when exporting.
     */
    private val listAdapter = HeaderAdapter()

    /**
     * Created in setupClickListeners; onStartDrag uses it only while editing.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * One instance is attached to the view model, bound to the layout and read for export, so all
     * three see the same items.
     */
    private val expenseAdapter by lazy {
        ExpenseListAdapter(viewModel, this)
    }

    /**
     * Lazy because the colour and drawable lookups need the activity's resources, which are not
     * ready during field initialisation.
     */
    private val itemDecoration: HeaderItemDecoration by lazy {
        HeaderItemDecoration(
                ContextCompat.getColor(this, R.color.expense_list_divider),
                ContextCompat.getDrawable(this, R.drawable.group_divider)
        )
    }

    private val bottomSheetCallback by lazy {
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            /**
             * Turns the sheet icon half a turn as the sheet settles: 0 to -180 on expand, -180
             * back to 0 on collapse; dragging and other states leave it untouched.
             */
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        ViewAnimator.rotate(0, -180, binding.bottomSheetIcon)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        ViewAnimator.rotate(-180, 0, binding.bottomSheetIcon)
                    }
                    else -> return
                }
            }
        }
    }

    /**
     * Lazy because binding must exist first; the lockable subclass is what provides setLocked.
     */
    private val bottomSheetBehavior: LockableBottomSheetBehavior<RelativeLayout> by lazy {
        BottomSheetBehavior.from(binding.bottomSheetLayout) as LockableBottomSheetBehavior<RelativeLayout>
    }

    /**
     * Reorder rules: canMoveItem judges the target row, and onItemMove forwards an accepted move
     * to the view model.
     */
    private val dragCallback = object : DefaultItemTouchCallback() {

        override fun canMoveItem(fromPosition: Int, toPosition: Int): Boolean {
            // Decided by the row at the target: an expense row always accepts, a title row only
            // when moving down onto it, a button row only when moving up; anything else, including
            // a null item, refuses. Moving from 3 to 5 onto a title is allowed, 5 to 3 is not.
            val item = expenseAdapter.getItem(toPosition)
            return when {
                item is ExpenseRowItem.ExpenseItem -> true
                item is ExpenseRowItem.TitleItem -> {
                    // only downward move available
                    fromPosition < toPosition
                }
                item is ExpenseRowItem.ButtonItem -> {
                    // only upward move available
                    fromPosition > toPosition
                }
                else -> false
            }
        }

        // The event is logged per move step, not per finished drag. Returns true even when a row
        // is missing, so the helper treats the step as done.
        override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
            val fromItem = expenseAdapter.getItem(fromPosition)
            val toItem = expenseAdapter.getItem(toPosition)
            if (fromItem != null && toItem != null) {
                viewModel.moveExpense(fromItem, toItem)
                eventLogger.send(R.string.event_expense_reorder)
            }
            return true
        }
    }

    override fun createViewBinding(): TripExpensesActivityBinding {
        return TripExpensesActivityBinding.inflate(layoutInflater)
    }

    /**
     * Only tripId is required; source and added expense id stay null when absent.
     */
    override fun readIntentExtras(intent: Intent) {
        tripId = ExtrasReader.getRequiredStringExtra(intent, "tripId")
        expenseSource = fromIntentOrNull(intent)
        addedExpenseId = ExtrasReader.getStringExtraOrNull(intent, "addedExpenseId")
    }

    /**
     * Listeners, observers and the adapter are all wired before load starts, so the data produced
     * by load already has an attached adapter and observing UI.
     */
    override fun onPreViewSetup() {
        setupClickListeners()
        observeViewModel()
        setupBottomSheet()
        binding.expensesRecyclerView.addItemDecoration(itemDecoration)
        viewModel.attachAdapter(expenseAdapter)
        viewModel.load(tripId, addedExpenseId)
    }

    /**
     * Drags reach ItemTouchHelper only while editing; outside editing the first touch switches
     * into editing and the drag is not started, so the row must be grabbed again.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        if (viewModel.isEditing.get()) {
            itemTouchHelper?.startDrag(viewHolder)
        } else {
            startEditing()
            eventLogger.send(R.string.event_drag_start)
        }
    }

    /**
     * Rebuilt on every read from the current tripId and source.
     */
    override val navigationState: TripNavigationState get() {
        return TripNavigationState(tripId, expenseSource)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 210 is applied; each result kind maps to one view
        // model update, and related data, when present, is applied after whichever kind arrived.
        if (requestCode == 210 && resultCode == RESULT_OK) {
            val result = data?.getSerializableExtra("activityResult") as? TripExpenseFormActivity.TripExpenseResult
            if (result != null) {
                when (result) {
                    is TripExpenseFormActivity.TripExpenseResult.Created -> viewModel.addExpense(result.expense)
                    is TripExpenseFormActivity.TripExpenseResult.Updated -> viewModel.updateExpense(result.expense, result.expense.id)
                    is TripExpenseFormActivity.TripExpenseResult.Deleted -> viewModel.removeExpense(result.expenseId)
                    else -> Unit
                }
                result.related?.let { viewModel.updateRelated(it) }
            }
        }
    }

    override fun getLnbState(): LnbState {
        // Always asks for a visible navigation bar laid over the content.
        return LnbState.VisibleState(LnbLayoutMode.OVERLAPPED)
    }

    override val token: String get() {
        // The analytics screen path embeds the trip id.
        return getString(R.string.screen_path_trip_expenses, tripId)
    }

    override val code: Int get() {
        return R.string.screen_trip_expenses
    }

    private fun setupBottomSheet() {
        // The sheet starts locked; the isHeaderExpanded observer changes the lock later.
        bottomSheetBehavior.setLocked(true)
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    private fun setupClickListeners() {
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))
        binding.settleButton.setOnSingleClickListener {
            // Does nothing until the view model knows its trip id; a settle click also clears the
            // tooltip.
            viewModel.tripId?.let {
                navigator.openTripExpensesSettle(it, viewModel.expenseSource)
                eventLogger.send(R.string.event_settle_click, FaParam("n_party" to viewModel.companionCount))
                popupWindow?.dismiss()
            }
        }

        binding.dayButton.setOnSingleClickListener {
            showDaySelectDialog()
        }

        binding.bottomSheetLayout.setOnSingleClickListener {
            // Tapping the sheet toggles between collapsed and expanded; intermediate states such
            // as dragging are ignored.
            when (bottomSheetBehavior.state) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    eventLogger.send(R.string.event_bottom_sheet_collapse)
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    eventLogger.send(R.string.event_bottom_sheet_expand)
                }
            }
        }

        binding.menuButton.setOnSingleClickListener {
            showOptionMenuDialog()
            eventLogger.send(R.string.event_menu_click)
        }

        binding.categoryButton.setOnSingleClickListener {
            navigator.openTripExpensesCategory(tripId)
            eventLogger.send(R.string.event_category_click)
        }

        binding.completeEditButton.setOnSingleClickListener {
            stopEditing()
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Outside editing Back closes the screen; while editing it shows an alert whose
                // confirm ends editing but stays on screen, and whose cancel keeps editing.
                if (viewModel.isEditing.get()) {
                    CommonAlertDialog(activity).setMessageRes(R.string.alert_unsaved_changes)
                            .setPositiveButtonCallback(R.string.component_btn_confirm) {
                                stopEditing()
                            }
                            .setNegativeButtonCallback(R.string.menu_cancel)
                            .create()
                } else {
                    finish()
                }
            }
        })

        // Long-press drag and swipe are both off, so drags begin only through onStartDrag.
        itemTouchHelper = ItemTouchHelper(DragSwipeTouchCallback(dragCallback,
                isLongPressDragEnabled = false,
                isItemViewSwipeEnabled = false,
                draggingItemBackgroundColor = ContextCompat.getColor(this, R.color.expense_drag_highlight)))
        itemTouchHelper?.attachToRecyclerView(binding.expensesRecyclerView)
    }

    private fun observeViewModel() {
        // data binding variables
        binding.setVariable(28, DecimalFormatFactory.createDecimalFormat(maximumFractionDigits = 0, roundingMode = RoundingMode.HALF_UP))
        binding.setVariable(101, viewModel)
        binding.setVariable(2, expenseAdapter)
        binding.setVariable(4, listAdapter)

        viewModel.error.observe(this, errorHandler)

        // A deleted trip closes the screen only after the user confirms the alert.
        viewModel.isDeleted.observe(this) {
            if (it) {
                CommonAlertDialog(activity)
                        .setMessageRes(R.string.alert_expense_alert)
                        .setPositiveButtonCallback(R.string.component_btn_confirm) {
                            finish()
                        }
                        .create()
            }
        }

        viewModel.action.observe(this, loadingStateObserver)

        viewModel.selectedTripDate.observe(this) {
            binding.dayButton.text = it.getDisplayText(resources)
        }

        viewModel.listClickEvent.observe(this) {
            // Opens the form for the clicked row's day; only an expense row passes its key, so
            // other rows open the form without one.
            navigator.openTripExpenseForm(tripId, expenseSource, it.day, if (it is ExpenseRowItem.ExpenseItem) it.key else null, viewModel.expenseSource)
        }

        viewModel.recyclerViewPositionChangeEvent.observe(this) {
            binding.expensesRecyclerView.scrollToPosition(it)
        }

        viewModel.scrollToEvent.observe(this) { pos ->
            ScrollHelper.smoothScrollTo(binding.expensesRecyclerView, pos)
        }

        viewModel.displayTooltip.observe(this) { displayTooltip ->
            if (displayTooltip) {
                // When tooltipLogic returns null nothing is shown and popupWindow keeps its
                // earlier value.
                val window = tooltipLogic.createTripExpensesSettleTooltip(this) ?: return@observe
                popupWindow = window
                PopupHelper.showDropDown(window, binding.settleButton)
            }
        }

        viewModel.list.observe(this) {
            listAdapter.submitList(it)
        }

        // Expanding the header forces the sheet collapsed and locks it; collapsing the header only
        // unlocks it and leaves the sheet where it is.
        viewModel.isHeaderExpanded.observe(this) { isHeaderExpanded ->
            if (isHeaderExpanded) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            bottomSheetBehavior.setLocked(isHeaderExpanded)
        }

        viewModel.showMenuItemsPopup.observe(this) { pair ->
            val anchor = pair.first as View
            val item = pair.second as ExpenseRowItem.ExpenseItem

            val popup = PopupMenu(activity, anchor)
            val menuInflater = popup.menuInflater
            menuInflater.inflate(R.menu.menu_trip_expense_item, popup.menu)
            // Delete is the only handled menu item; other ids return false so the menu does not
            // consume them.
            popup.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.menu_category_delete -> {
                        viewModel.deleteExpense(item)
                        eventLogger.send(R.string.event_expense_delete)
                        true
                    }
                    else -> false
                }
            }
            popup.show()
        }

        viewModel.selectedCurrency.observe(this) { currency ->
            binding.keyCurrency.text = currency
            // animate only when the layout is hidden
            if (!binding.tripTitleLayout.isVisible()) {
                ViewAnimator.slideIn(binding.tripTitleLayout)
            }
        }

        viewModel.tripLoadError.observe(this) {
            // A load failure is reported, then the screen closes.
            errorHandler.invoke(it)
            finish()
        }
    }

    private fun showDaySelectDialog() {
        val itemList = mutableListOf<SelectableItem>()
        viewModel.dayList.forEach {
            // Dialog rows are built in dayList order, so the clicked position indexes dayList
            // directly.
            itemList.add(SelectableItemBuilder.builder()
                    .title(it.getDisplayText(resources))
                    .selected(it.isSelected)
                    .build())
        }
        val title = getString(R.string.dialog_trip_expense_calendar_title)
        val dialog = SelectableItemDialog.newInstance(title, itemList)
        dialog.setCallbackListener(object : NoOpDialogListener() {
            override fun onItemClick(item: SelectableItem, position: Int) {
                var filter = ""
                viewModel.dayList[position].let { day ->
                    viewModel.onDaySelected(day)
                    filter = day.getDisplayText(resources)

                    // The logged filter is the day's text, plus the currency text when the
                    // currency view is selected, joined by commas: a day label and a currency give
                    // "label,currency".
                    eventLogger.send(R.string.event_day_filter_select, FaParam("filter" to arrayListOf(filter).apply {
                        if (binding.keyCurrency.isSelected) {
                            add(binding.keyCurrency.text.toString())
                        }
                    }.joinToString(",")))
                }
            }
        })
        dialog.showDialogOnce(supportFragmentManager, "showDaySelectDialog")
    }

    private fun showOptionMenuDialog() {
        // Hides the keyboard first so it does not cover the dialog.
        KeyboardUtils.hideKeyboard(this)
        val itemList = mutableListOf<SelectableItem>(SelectableItem.of(R.string.menu_edit_order))
        itemList.add(SelectableItem.of(R.string.menu_export_expenses))
        val title = getString(R.string.menu_expense_option)
        val dialog = SelectableItemDialog.newInstance(title, itemList)
        dialog.withCallbacks(selectedCallback = { item, _ ->
            when (item.id) {
                R.string.menu_edit_order -> {
                    startEditing()
                    eventLogger.send(R.string.event_edit_order_start)
                }
                R.string.menu_export_expenses -> {
                    eventLogger.send(R.string.event_export_click)
                    // File title is the trip title, a space, then the expenses title; when the
                    // trip title is null or blank no space is added.
                    val fileTitle = buildString {
                        append(viewModel.tripPeekLiveData.value?.title ?: "")
                        if (isNotBlank()) {
                            append(" ")
                        }
                        append(dialog.getString(R.string.trip_expenses_title))
                    }
                    // The export is built from the expense adapter's items and the header list's
                    // currentList.
                    TripExpenseSharer.shareTripExpensesAsCsv(activity, fileTitle, expenseAdapter.items, listAdapter.currentList)
                }
                R.string.menu_share_expenses -> {
                    val fileTitle = buildString {
                        append(viewModel.tripPeekLiveData.value?.title ?: "")
                        if (isNotBlank()) {
                            append(" ")
                        }
                        append(dialog.getString(R.string.trip_expenses_title))
                    }
                    TripExpenseSharer.shareTripExpenses(activity, fileTitle, expenseAdapter.items, listAdapter.currentList)
                }
            }
        })
        dialog.showDialogOnce(supportFragmentManager, "showOptionMenuDialog")
    }

    private fun startEditing() {
        // Entering edit mode collapses the sheet, shows the navigation bar and slides in the done
        // button, which with Back is the way out of editing.
        viewModel.startEditing()
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        showLnb()
        ViewAnimator.slideIn(binding.completeEditButton)
    }

    private fun stopEditing() {
        // Reverses startEditing; the completion event carries the trip's zone and region ids, both
        // null if the trip has not loaded.
        viewModel.finishEditing()
        ViewAnimator.slideOutToBottom(binding.completeEditButton)
        hideLnb()

        val trip = viewModel.tripPeekLiveData.value
        eventLogger.send(
            R.string.event_edit_complete,
            FaParam(zoneIdPair(trip?.zoneId), "region_id" to trip?.regionId),
        )
    }
}
