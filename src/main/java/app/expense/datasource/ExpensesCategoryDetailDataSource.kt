/*
 * Loads a trip's expenses in one category, page by page, for the Paging library, using page
 * numbers as keys.
 */
package app.expense.datasource

import com.telretec.triple.api.model.response.Expense
import com.telretec.triple.api.model.response.ExpenseCategory
import app.logic.TripExpensesLogic
import androidx.paging.PagingSource
import androidx.paging.PagingState

class ExpensesCategoryDetailDataSource(
    private val tripId: String,
    private val category: ExpenseCategory,
    private val expensesLogic: TripExpensesLogic
) : PagingSource<Int, Expense>() {

    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Expense> {
        return try {
            // A null key marks the first load, so it starts at page 0. getRefreshKey also returns
            // null, so a refresh restarts here.
            val page = params.key ?: 0
            val pagedResult = expensesLogic.getExpensesByCategory(tripId, category, page, params.loadSize)
            // prevKey is null, so paging only moves forward. A null nextPage ends the list.
            PagingSource.LoadResult.Page(
                data = pagedResult.data,
                prevKey = null,
                nextKey = pagedResult.nextPage
            )
        } catch (exception: Exception) {
            // Any exception becomes an Error result rather than escaping load.
            PagingSource.LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Expense>): Int? {
        return null
    }
}
