/*
 * Retrofit calls for a trip's shared expenses, each keyed by the trip id in the path. They list,
 * create, update, reorder and delete expenses, manage virtual participants by fb_id, add trip
 * currencies, and read the settlement and per-category totals. GET, POST and PUT on
 * /trips/{trip_id}/expenses are separate operations that differ only by HTTP method. Calls
 * declared without a return type discard the body but still throw on a non-2xx status.
 */
package api

import com.telretec.triple.api.model.request.ExpenseRequest
import com.telretec.triple.api.model.request.ExpensesOrderRequest
import com.telretec.triple.api.model.request.SettlementParticipantsRequest
import com.telretec.triple.api.model.response.Currency
import com.telretec.triple.api.model.response.Expense
import com.telretec.triple.api.model.response.ExpensesSettle
import com.telretec.triple.api.model.response.Paginated
import com.telretec.triple.api.model.response.TotalAmountCategories
import com.telretec.triple.api.model.response.TripExpenses
import com.telretec.triple.api.model.response.TripExpensesRelated
import com.telretec.triple.api.model.response.User
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ExpenseApi {
    @GET("/trips/{trip_id}/expenses")
    suspend fun getTripExpenses(@Path("trip_id") tripId: String): TripExpenses

    @GET("/trips/{trip_id}/expenses/common")
    suspend fun getCommonTripExpenses(@Path("trip_id") tripId: String): TripExpensesRelated

    /**
     * PUT selects this operation on the same path that getTripExpenses and createExpense use. The
     * ExpensesOrderRequest body is sent and the response body is ignored.
     */
    @PUT("/trips/{trip_id}/expenses")
    suspend fun updateExpensesOrder(
        @Path("trip_id") tripId: String,
        @Body expensesOrder: ExpensesOrderRequest
    )

    /**
     * Returns the created Expense decoded from the response, not the ExpenseRequest that was sent.
     */
    @POST("/trips/{trip_id}/expenses")
    suspend fun createExpense(
        @Path("trip_id") tripId: String,
        @Body expense: ExpenseRequest
    ): Expense

    /**
     * Sends a SettlementParticipantsRequest and returns the participant as a User.
     * updateVirtualUser uses the same request type, while deleteVirtualUser identifies the
     * participant only by fb_id.
     */
    @POST("/trips/{trip_id}/expenses/virtual_user")
    suspend fun createVirtualUser(
        @Path("trip_id") tripId: String,
        @Body virtualUser: SettlementParticipantsRequest
    ): User

    @DELETE("/trips/{trip_id}/expenses/virtual_user/{fb_id}")
    suspend fun deleteVirtualUser(
        @Path("trip_id") tripId: String,
        @Path("fb_id") fbId: String
    )

    /**
     * expensesId fills the expense_id segment, and the full ExpenseRequest is sent with PUT.
     */
    @PUT("/trips/{trip_id}/expenses/{expense_id}")
    suspend fun updateExpense(
        @Path("trip_id") tripId: String,
        @Path("expense_id") expensesId: String,
        @Body expense: ExpenseRequest
    ): Expense

    @GET("/trips/{trip_id}/expenses/calculate")
    suspend fun getExpensesSettle(@Path("trip_id") tripId: String): ExpensesSettle

    /**
     * The currency code goes in the path and the POST has no body; the added Currency is decoded
     * from the reply.
     */
    @POST("/trips/{trip_id}/expenses/currencies/{code}")
    suspend fun addTripCurrency(
        @Path("trip_id") tripId: String,
        @Path("code") currencyCode: String
    ): Currency

    @GET("/trips/{trip_id}/expenses/{expenses_id}")
    suspend fun getExpense(
        @Path("trip_id") tripId: String,
        @Path("expenses_id") expensesId: String
    ): Expense

    @DELETE("/trips/{trip_id}/expenses/{expense_id}")
    suspend fun deleteExpense(
        @Path("trip_id") tripId: String,
        @Path("expense_id") expensesId: String
    )

    @PUT("/trips/{trip_id}/expenses/virtual_user/{fb_id}")
    suspend fun updateVirtualUser(
        @Path("trip_id") tripId: String,
        @Path("fb_id") fbId: String,
        @Body virtualUser: SettlementParticipantsRequest
    ): User

    /**
     * categoryName is percent-encoded into one path segment. page and size are non-null, so both
     * are always sent, and the result comes back one Paginated page at a time.
     */
    @GET("/trips/{trip_id}/expenses/category/{category}")
    suspend fun getExpensesByCategory(
        @Path("trip_id") tripId: String,
        @Path("category") categoryName: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Paginated<Expense>

    /**
     * Same prefix as getExpensesByCategory but without the category segment, and decodes
     * TotalAmountCategories instead of a page.
     */
    @GET("/trips/{trip_id}/expenses/category")
    suspend fun getTotalAmountCategories(@Path("trip_id") tripId: String): TotalAmountCategories
}
