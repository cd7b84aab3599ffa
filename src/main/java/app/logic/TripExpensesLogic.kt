/*
 * Gives callers one place to manage a trip's expenses, category totals, settlement, expense order,
 * participants and trip currencies, all backed by ExpenseApi. Most methods forward their arguments
 * to one ExpenseApi call and return its result unchanged, so API errors are not caught here. Some
 * methods first wrap plain arguments into a request object. getExpense is the exception: it
 * returns a Result instead of throwing. The class holds no state besides the API reference and
 * needs no particular call order.
 */
package app.logic

import api.ExpenseApi
import com.telretec.triple.api.model.request.ExpenseRequest
import com.telretec.triple.api.model.request.ExpensesOrderRequest
import com.telretec.triple.api.model.request.SettlementParticipantsRequest
import com.telretec.triple.api.model.response.Currency
import com.telretec.triple.api.model.response.Expense
import com.telretec.triple.api.model.response.ExpenseCategory
import com.telretec.triple.api.model.response.ExpensesSettle
import com.telretec.triple.api.model.response.Paginated
import com.telretec.triple.api.model.response.TotalAmountCategories
import com.telretec.triple.api.model.response.TripExpenses
import com.telretec.triple.api.model.response.TripExpensesRelated
import com.telretec.triple.api.model.response.User
import app.logging.Logger

/**
 * The injected ExpenseApi is the only dependency and is shared by every method.
 */
class TripExpensesLogic(
    private val tripExpenses: ExpenseApi,
) {

    suspend fun createExpense(tripId: String, request: ExpenseRequest): Expense {
        return tripExpenses.createExpense(tripId, request)
    }

    suspend fun getTripExpenses(tripId: String): TripExpenses {
        return tripExpenses.getTripExpenses(tripId)
    }

    suspend fun updateExpense(tripId: String, expenseId: String, request: ExpenseRequest): Expense {
        return tripExpenses.updateExpense(tripId, expenseId, request)
    }

    suspend fun deleteExpense(tripId: String, expenseId: String) {
        tripExpenses.deleteExpense(tripId, expenseId)
    }

    // Failures are logged and handed back as a failed Result.
    suspend fun getExpense(tripId: String, expenseId: String) = runCatching {
        tripExpenses.getExpense(tripId, expenseId)
    }.onFailure { Logger.e(it) }

    /**
     * The API method behind this is getCommonTripExpenses, so the names differ across the two
     * layers.
     */
    suspend fun getTripExpensesRelated(tripId: String): TripExpensesRelated {
        return tripExpenses.getCommonTripExpenses(tripId)
    }

    suspend fun getTotalAmountCategories(tripId: String): TotalAmountCategories {
        return tripExpenses.getTotalAmountCategories(tripId)
    }

    suspend fun getExpensesByCategory(
        tripId: String,
        category: ExpenseCategory,
        page: Int,
        size: Int,
    ): Paginated<Expense> {
        // Only category.name is sent, so the API receives that value rather than the
        // ExpenseCategory object; page and size pass through unchecked.
        return tripExpenses.getExpensesByCategory(
            tripId = tripId,
            categoryName = category.name,
            page = page,
            size = size,
        )
    }

    suspend fun getExpensesSettle(tripId: String): ExpensesSettle {
        return tripExpenses.getExpensesSettle(tripId)
    }

    suspend fun reorderExpenses(
        tripId: String,
        reorderIds: List<List<Long>>?,
        deleteIds: List<Long>?,
    ) {
        // Both lists travel in a single ExpensesOrderRequest, and null for either is passed on as
        // null. reorderIds is nested, one inner list of ids per group.
        tripExpenses.updateExpensesOrder(
            tripId = tripId,
            expensesOrder = ExpensesOrderRequest(
                reorderIds = reorderIds,
                deleteIds = deleteIds,
            ),
        )
    }

    suspend fun addParticipant(tripId: String, name: String): User {
        // A participant is created as a virtual user from only the given name.
        return tripExpenses.createVirtualUser(tripId, SettlementParticipantsRequest(name = name))
    }

    suspend fun updateParticipant(tripId: String, userId: String, name: String): User {
        return tripExpenses.updateVirtualUser(tripId, userId, SettlementParticipantsRequest(name = name))
    }

    suspend fun removeParticipant(tripId: String, userId: String) {
        tripExpenses.deleteVirtualUser(tripId, userId)
    }

    /**
     * currencyCode is passed on exactly as given, with no check of its format here.
     */
    suspend fun addTripCurrency(tripId: String, currencyCode: String): Currency {
        return tripExpenses.addTripCurrency(tripId, currencyCode)
    }
}
