/*
 * Loads a trip's expenses through TripExpensesLogic and flattens them into rows, one title row,
 * that day's expenses and an add button for each trip day. The rows are handed to the attached
 * ExpenseListEditor, and the activity is driven through LiveData events. The rows list mirrors the
 * editor's items: add, update, remove and move change both, then add, update and remove reload the
 * trip to refresh the rows and totals. attachAdapter has to run before load for the first setItems
 * to reach the editor. In edit mode, moveExpense reorders the rows and finishEditing sends the
 * resulting order per day.
 */
package expenses.viewmodel

import android.content.res.Resources
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.checklist.viewmodel.ErrorResult
import app.expense.ExpenseListEditor
import app.expense3.CalendarDay
import app.expense3.CurrencyAmountUiModel
import app.expense3.ExpenseRowItem
import app.loading.LoadingState
import app.logic.TripExpensesLogic
import app.logic.UserLogic
import base.BaseViewModel
import com.telretec.triple.api.model.response.Expense
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.TripExpenses
import com.telretec.triple.api.model.response.TripExpensesRelated
import com.telretec.triple.api.model.response.User
import kotlinx.coroutines.launch
import java.time.ZoneId
import java.util.Date

/**
 * The trip expense list: rows per day (title, expenses, add button), the per-currency totals and
 * the edit (reorder) mode of TripExpensesActivity and its row bindings.
 */
class TripExpensesViewModel(
    private val expensesLogic: TripExpensesLogic,
    private val userLogic: UserLogic,
) : BaseViewModel() {

    /**
     * Null until attachAdapter is called; every editor call is skipped until then.
     */
    private var editor: ExpenseListEditor? = null
    /**
     * Kept in display order; its indices are posted as scroll and position events, so it has to
     * match the editor's order.
     */
    private val rows = mutableListOf<ExpenseRowItem>()
    /**
     * Companions plus users who left, set by updateRelated; each ExpenseItem is built against this
     * list.
     */
    private var users: List<User> = emptyList()
    private var showMyExpense = false
    /**
     * Holds -1 until a day is chosen. applyTripExpenses reselects the entry with the same day
     * number after each load.
     */
    private var selectedDay = -1

    var tripId: String? = null
        private set

    /** Trip, companions and currencies of the last load; passed on to the settle and form screens. */
    var expenseSource: TripExpensesRelated? = null
        private set

    /** Number of companions of the trip (the settle party). */
    val companionCount: Int get() = expenseSource?.companionUserList?.size ?: 0

    /** Edit (reorder) mode. */
    val selectMode = ObservableBoolean(false)
    /**
     * Returns the same object as selectMode, so a binding observing either one sees the same
     * changes.
     */
    val isEditing: ObservableBoolean get() = selectMode
    val loaded = ObservableBoolean(false)
    val totalAmount = ObservableField<Double>(0.0)
    val soloTripFlag = MutableLiveData<Boolean>()

    val error: LiveData<ErrorResult<Throwable>> = errorEvent.map { ErrorResult(it) }
    val action = MutableLiveData<LoadingState>()
    val isDeleted = MutableLiveData<Boolean>()
    val tripLoadError = MutableLiveData<Throwable>()
    val tripPeekLiveData = MutableLiveData<Trip>()
    val selectedTripDate = MutableLiveData<CalendarDay>()
    val selectedCurrency = MutableLiveData<String>()
    val list = MutableLiveData<List<CurrencyAmountUiModel>>()
    val isHeaderExpanded = MutableLiveData<Boolean>()
    val displayTooltip = MutableLiveData<Boolean>()
    val listClickEvent = MutableLiveData<ExpenseRowItem>()
    val recyclerViewPositionChangeEvent = MutableLiveData<Int>()
    val scrollToEvent = MutableLiveData<Int>()
    val showMenuItemsPopup = MutableLiveData<Pair<View, ExpenseRowItem>>()

    /** "All days" first, then the day before the trip (0) and the trip days from 1. */
    var dayList: List<CalendarDay> = emptyList()
        private set

    fun attachAdapter(editor: ExpenseListEditor) {
        this.editor = editor
    }

    fun load(tripId: String, addedExpenseId: String?) {
        this.tripId = tripId
        // MODAL is shown before the launch, and both paths below reset it to NONE.
        action.value = LoadingState.MODAL
        addJob(viewModelScope.launch(launchContext()) {
            // On failure only tripLoadError is posted: rows stay untouched and loaded stays false.
            val expenses = try {
                expensesLogic.getTripExpenses(tripId)
            } catch (e: Throwable) {
                action.value = LoadingState.NONE
                tripLoadError.value = e
                return@launch
            }
            action.value = LoadingState.NONE
            applyTripExpenses(expenses)
            // An added expense missing from the reloaded rows sets isDeleted instead. Example: for
            // a one-day trip whose only expense is on day 1, the rows are title0, button0, title1,
            // expense, button1, so position 3 is posted.
            addedExpenseId?.let { id ->
                val position = rows.indexOfFirst { it.key == id }
                if (position < 0) {
                    isDeleted.value = true
                } else {
                    recyclerViewPositionChangeEvent.value = position
                }
            }
            loaded.set(true)
        })
    }

    private fun applyTripExpenses(expenses: TripExpenses) {
        val trip = expenses.trip
        // updateRelated has to run first, because the ExpenseItems below read users.
        updateRelated(TripExpensesRelated(trip, expenses.companionUserList, expenses.leavedUserList, expenses.currencyList))
        // The trip's start at local midnight; without a start date, the current time is used.
        val startDate = trip.startDate?.let { Date.from(it.atStartOfDay(ZoneId.systemDefault()).toInstant()) } ?: Date()
        val myUserId = userLogic.getCurrentUserId()
        rows.clear()
        // The range is inclusive, so a trip of 2 days gets 3 groups, days 0 to 2: 9 rows with no
        // expenses. An expense whose day lies outside that range gets no row.
        for (day in 0..trip.dayCount) {
            rows.add(ExpenseRowItem.newTitleItem(day, startDate))
            expenses.expenseList.filter { it.day == day }.forEach { rows.add(ExpenseRowItem.ExpenseItem(it, myUserId, users)) }
            rows.add(ExpenseRowItem.ButtonItem(day))
        }
        // The list holds two special entries followed by one DateDay for each day 1 to dayCount,
        // so it has dayCount + 2 entries.
        dayList = listOf<CalendarDay>(CalendarDay.PreviousMonthDay(), CalendarDay.NextMonthDay()) +
            (1..trip.dayCount).map { CalendarDay.DateDay(startDate, it) }
        // The entries are new objects on each load, so the previous choice is found again by day
        // number; if none matches, nothing is reselected.
        dayList.firstOrNull { it.day == selectedDay }?.let { selectDay(it) }
        // toList hands the editor a snapshot, so later changes to rows reach it only through
        // explicit editor calls.
        editor?.setItems(rows.toList())
        list.value = expenses.totalAmountList.map { CurrencyAmountUiModel(it) }
        // The header starts expanded only when there are no totals.
        isHeaderExpanded.value = expenses.totalAmountList.isEmpty()
        // An empty currency list leaves the previous selection in place.
        expenses.currencyList.firstOrNull()?.let { selectedCurrency.value = it.code }
        // soloTripFlag was just set by updateRelated, so the tooltip shows only on a shared trip
        // that has expenses.
        displayTooltip.value = soloTripFlag.value == false && expenses.expenseList.isNotEmpty()
        // Runs last so the hidden flags and totalAmount apply to the new rows.
        updateHidden()
    }

    /** Reloads the totals (and rows) after the form changed an expense. */
    private fun reload() {
        val tripId = tripId ?: return
        addJob(viewModelScope.launch(launchContext()) {
            // The reload replaces the rows entirely, so the local edits made before it only hold
            // until it returns.
            applyTripExpenses(expensesLogic.getTripExpenses(tripId))
        })
    }

    fun updateRelated(related: TripExpensesRelated) {
        expenseSource = related
        // orEmpty treats a null list of users who left as empty.
        users = related.companionUserList + related.leavedUserList.orEmpty()
        tripPeekLiveData.value = related.trip
        // The trip counts as solo with one companion or none.
        soloTripFlag.value = related.companionUserList.size <= 1
    }

    fun addExpense(expense: Expense) {
        val item = ExpenseRowItem.ExpenseItem(expense, userLogic.getCurrentUserId(), users)
        // Inserting before the day's ButtonItem puts the new expense at the end of that day's
        // group. Without such a button, rows stay unchanged, but the editor still gets the item.
        rows.indexOfFirst { it is ExpenseRowItem.ButtonItem && it.day == item.day }.takeIf { it > -1 }?.let { rows.add(it, item) }
        editor?.updateItem(item)
        reload()
    }

    fun updateExpense(expense: Expense, expenseId: String) {
        val item = ExpenseRowItem.ExpenseItem(expense, userLogic.getCurrentUserId(), users)
        // The replacement keeps the row's position.
        rows.indexOfFirst { it.key == expenseId }.takeIf { it > -1 }?.let { rows[it] = item }
        editor?.replaceItem(item)
        reload()
    }

    fun removeExpense(expenseId: String) {
        rows.removeAll { it.key == expenseId }
        editor?.removeItem(expenseId)
        reload()
    }

    fun deleteExpense(item: ExpenseRowItem.ExpenseItem) {
        val tripId = tripId ?: return
        addJob(viewModelScope.launch(launchContext()) {
            expensesLogic.deleteExpense(tripId, item.key)
            // Runs only after deleteExpense returns, so if that call throws, the row stays.
            removeExpense(item.key)
        })
    }

    /** The row's delete button. */
    fun onDeleteExpense(item: ExpenseRowItem.ExpenseItem?) {
        item?.let(::deleteExpense)
    }

    /** The row's more button: the activity shows the item menu anchored on [view]. */
    fun onExpenseViewClicked(view: View, item: ExpenseRowItem.ExpenseItem?) {
        // Ignored in edit mode, so dragging rows does not open menus.
        if (item == null || selectMode.get()) return
        showMenuItemsPopup.value = view to item
    }

    /** The day's add button opens the form for that day. */
    fun requestDelete(item: ExpenseRowItem.ButtonItem?) {
        // Like the menu button, this does nothing while editing.
        if (item == null || selectMode.get()) return
        listClickEvent.value = item
    }

    fun moveExpense(fromItem: ExpenseRowItem, toItem: ExpenseRowItem) {
        editor?.moveItem(fromItem, toItem)
        val from = rows.indexOf(fromItem)
        val to = rows.indexOf(toItem)
        if (from > -1 && to > -1) {
            // removeAt shifts the later rows up before the insert. In a, b, c, d, e, f, moving b
            // onto e gives a, c, d, e, b, f, and moving e onto b gives a, e, b, c, d, f.
            rows.add(to, rows.removeAt(from))
        }
    }

    fun startEditing() {
        selectMode.set(true)
    }

    /** Leaves edit mode and saves the order: one id list per day, in row order. */
    fun finishEditing() {
        selectMode.set(false)
        // Edit mode ends even when no trip is loaded; only the save is skipped.
        val tripId = tripId ?: return
        // Example: expense 3 on day 0 and expenses 7 then 5 on day 1 give [[3], [7, 5]]. Days
        // without expenses produce no list, so a list's index is not its day number. Each key must
        // parse as a Long.
        val reorderIds = rows.filterIsInstance<ExpenseRowItem.ExpenseItem>()
            .groupBy { it.day }
            .toSortedMap()
            .map { (_, items) -> items.map { it.key.toLong() } }
        addJob(viewModelScope.launch(launchContext()) {
            expensesLogic.reorderExpenses(tripId, reorderIds, null)
        })
    }

    fun onDaySelected(day: CalendarDay) {
        selectDay(day)
        updateHidden()
        // Scrolls to the index of that day's title row, if one exists.
        rows.indexOfFirst { it is ExpenseRowItem.TitleItem && it.day == day.day }.takeIf { it > -1 }?.let {
            scrollToEvent.value = it
        }
    }

    private fun selectDay(day: CalendarDay) {
        // The comparison is by identity, so only the passed object is marked selected.
        dayList.forEach { it.setSelected(it === day) }
        selectedDay = day.day
        selectedTripDate.value = day
    }

    /** Shows only the current user's expenses, or all of them again. */
    fun toggleMyExpenses(resources: Resources) {
        // Flips the filter, and updateHidden reapplies it together with the selected day.
        showMyExpense = !showMyExpense
        updateHidden()
    }

    private fun updateHidden() {
        // Each row works out its own hidden flag from both filters. The total adds the converted
        // amounts of the visible expenses, counting a null as 0: 10.0, null and 2.5 give 12.5.
        rows.forEach { it.updateHidden(showMyExpense, selectedDay) }
        totalAmount.set(rows.filterIsInstance<ExpenseRowItem.ExpenseItem>()
            .filterNot { it.hidden.get() }
            .sumOf { it.convertedAmount.get() ?: 0.0 })
    }
}
