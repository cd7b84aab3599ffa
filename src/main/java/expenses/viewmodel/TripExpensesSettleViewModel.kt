/*
 * Loads a trip's expense settlement and exposes it as list items for the settle screen. loadData
 * uses the given related data, or fetches it when none is passed. It then publishes the trip and
 * date range and builds a users holder with the current user id. After that it fetches the
 * settlement, builds transfer and expense items that resolve users through that holder, and
 * finally sets loaded. The item builders depend on the holder, so they only work after loadData
 * has assigned it.
 */
package expenses.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.expense.ExpensesItem
import app.expense.TransferItem
import app.expense3.ExpensesUsersHolder as ExpenseUsersHolder
import app.logic.TripExpensesLogic
import app.logic.UserLogic
import base.BaseViewModel
import com.telretec.triple.api.model.response.PersonalExpenses
import com.telretec.triple.api.model.response.Transfer
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.TripExpensesRelated
import kotlinx.coroutines.launch

class TripExpensesSettleViewModel(
    private val expensesLogic: TripExpensesLogic,
    private val userLogic: UserLogic,
) : BaseViewModel() {

    /**
     * Assigned inside loadData. Any read before that throws.
     */
    private lateinit var expensesUsersHolder: ExpenseUsersHolder

    private val tripData = MutableLiveData<Trip>()

    val loaded = MutableLiveData<Boolean>()

    val dateRangeText = MutableLiveData<String?>()
    val transferList = MutableLiveData<List<TransferItem>?>()
    val expensesList = MutableLiveData<List<ExpensesItem>?>()

    /**
     * Asserts non-null, so posting a null list while this is observed throws.
     */
    val hasTransfers = transferList.map {
        return@map it!!.isNotEmpty()
    }

    val hasExpenses = expensesList.map {
        return@map it!!.isNotEmpty()
    }

    val trip: LiveData<Trip> = tripData

    /**
     * Each item's index is its position in the server list, taken before filtering and sorting.
     * Deactivated users with no spending and no payments are dropped. Items whose user lookup
     * gives null are kept.
     */
    private fun buildExpenseItems(personalExpenses: List<PersonalExpenses>): List<ExpensesItem> {
        return personalExpenses
            .mapIndexed { index, expenses ->
                ExpensesItem(
                    index,
                    user = expensesUsersHolder.getUser(expenses.userId),
                    expensesAmount = expenses.expensesAmount,
                    payedAmount = expenses.payedAmount
                )
            }
            .filter { item ->
                item.user?.isDeactivated != true || item.expensesAmount > 0.0 || item.payedAmount > 0.0
            }
            .sortedWith { o1, o2 ->
                return@sortedWith compareValues(o1.user?.isDeactivated == true, o2.user?.isDeactivated == true)
            }
            .let { expensesItems ->
                // Move the current user's item to the top
                return@let expensesItems.indexOfFirst { it.user?.isMe == true }
                    .takeIf {
                        // Active users sort before deactivated ones, since false is below true,
                        // and the stable sort keeps server order within each group. The current
                        // user's item then moves to the front. The check skips this when the item
                        // is already first (0) or absent (-1); for example, [A, Me, B] becomes
                        // [Me, A, B].
                        it > 0
                    }?.let { indexOfMe ->
                        expensesItems.toMutableList().apply { add(0, removeAt(indexOfMe)) }
                    } ?: expensesItems
            }
    }

    /**
     * Order numbers start at 1 and follow the server's transfer order.
     */
    private fun buildTransferItems(transfers: List<Transfer>): List<TransferItem> {
        return transfers
            .mapIndexed { index, transfer ->
                TransferItem(
                    order = index + 1,
                    from = expensesUsersHolder.getUser(transfer.from),
                    to = expensesUsersHolder.getUser(transfer.to),
                    amount = transfer.amount
                )
            }
    }


    /**
     * A null trip leaves the previous date range text unchanged.
     */
    private fun updateDateRange(trip: Trip?) {
        trip?.let {
            dateRangeText.value = it.dateRangeText
        }
    }

    fun loadData(tripId: String, expensesRelated: TripExpensesRelated?) {
        addJob(viewModelScope.launch(launchContext()) {
            var expensesUser = (expensesRelated ?: expensesLogic.getTripExpensesRelated(tripId))
                .also {
                    tripData.value = it.trip
                    updateDateRange(it.trip)
                }.let {
                    // Throws if there is no current user id.
                    ExpenseUsersHolder(it, userLogic.getCurrentUserId()!!)
                }
            expensesUsersHolder = expensesUser

            // Runs after the holder is assigned, because both builders look users up through it.
            expensesLogic.getExpensesSettle(tripId)
                .let { settleList ->
                    buildTransferItems(settleList.transferList) to buildExpenseItems(settleList.expensesList)
                }.also {
                    transferList.value = it.first
                    expensesList.value = it.second
                }

            // Set only after both lists are published, so observers of loaded see complete data.
            loaded.value = true
        })
    }
}
