/*
 * Turns a trip's expense rows and per-currency amounts into something to share: an image plus CSV
 * text, or CSV alone. Both are handed to SharerUtil as lazy providers. Both public entry points
 * first drop hidden expenses and unknown row types, and stop with a toast when no expense row
 * remains. For the image, two offscreen RecyclerViews are built and captured on the main thread,
 * one for expense rows and one for amounts, and then stacked into one bitmap. The CSV text is
 * built on the default dispatcher: one quoted row per expense grouped by day, then the amounts,
 * then a converted total.
 */
package com.telretec.triple.feature.expenses

import app.adapter.BaseBindingAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import capture.captureRecyclerView
import app.expense2.getTitleResId
import com.telretec.triple.util.CurrencyFormatter
import com.telretec.triple.util.ToastHelper
import app.expense3.CurrencyAmountUiModel
import app.expense3.ExpenseRowItem
import app.extension.dpToPxInt
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import res.R
import share.SharerUtil

object TripExpenseSharer {

    /**
     * Computed once, on the object's first use, so every captured RecyclerView is laid out at the
     * same 360 dp width, converted to pixels by dpToPxInt.
     */
    private val LAYOUT_WIDTH = 360.dpToPxInt()

    /**
     * The lambdas are only providers, so rendering and CSV building wait until SharerUtil invokes
     * them. Both work on the already filtered list.
     */
    fun shareTripExpenses(
        activity: AppCompatActivity,
        fileName: String,
        expenses: List<ExpenseRowItem>,
        amounts: List<CurrencyAmountUiModel>,
    ) {
        val filteredExpenses = filterExpensesForSharing(expenses)
        // Empty covers an empty input and also a list holding only titles or hidden expenses. The
        // user gets a toast and nothing is shared.
        if (filteredExpenses.isEmpty()) {
            showErrorMessage(activity)
            return
        }

        SharerUtil.shareFile(
            activity = activity,
            fileName = fileName,
            provideBitmap = { getCapturedBitmap(activity, filteredExpenses, amounts) },
            provideCsvData = { getCsvData(activity, filteredExpenses, amounts) },
        )
    }

    /**
     * Uses the same filtering and empty check as shareTripExpenses, but passes on only the CSV
     * provider.
     */
    fun shareTripExpensesAsCsv(
        activity: AppCompatActivity,
        fileName: String,
        expenses: List<ExpenseRowItem>,
        amounts: List<CurrencyAmountUiModel>,
    ) {
        val filteredExpenses = filterExpensesForSharing(expenses)
        if (filteredExpenses.isEmpty()) {
            showErrorMessage(activity)
            return
        }

        SharerUtil.shareCsv(
            activity = activity,
            fileName = fileName,
            provideCsvData = { getCsvData(activity, filteredExpenses, amounts) },
        )
    }

    /**
     * Starts both captures inside one Default scope and waits for both before stacking the expense
     * image above the amounts image.
     */
    private suspend fun getCapturedBitmap(
        activity: AppCompatActivity,
        expenses: List<ExpenseRowItem>,
        amounts: List<CurrencyAmountUiModel>,
    ): Bitmap {
        return withContext(Dispatchers.Default) {
            // Each async switches to Main inside createRecyclerViewBitmap, so the view work runs
            // on the main thread one block at a time while this coroutine waits.
            val expensesRecyclerViewBitmapDeferred = async {
                createRecyclerViewBitmap(activity, expenses, amounts, ::createTempExpensesSharerRecyclerView)
            }
            val amountsRecyclerViewBitmapDeferred = async {
                // Expenses are passed here as well, because the amounts view needs them to compute
                // the converted total.
                createRecyclerViewBitmap(activity, expenses, amounts, ::createTempAmountSharerRecyclerView)
            }

            val expensesRecyclerViewBitmap = expensesRecyclerViewBitmapDeferred.await()
            val amountsRecyclerViewBitmap = amountsRecyclerViewBitmapDeferred.await()

            combineBitmapsVertically(expensesRecyclerViewBitmap, amountsRecyclerViewBitmap)
        }
    }

    private suspend fun getCsvData(
        context: Context,
        expenses: List<ExpenseRowItem>,
        amounts: List<CurrencyAmountUiModel>,
    ): String {
        return withContext(Dispatchers.Default) {
            // Title rows are dropped. groupBy keeps days in the order they first appear, so the
            // CSV follows list order rather than sorting by day.
            val dailyExpenses = expenses.filterIsInstance<ExpenseRowItem.ExpenseItem>().groupBy { it.day }

            buildString {
                append(context.getString(R.string.expense_csv_header))
                dailyExpenses.forEach { (day, expenseList) ->
                    expenseList.forEach { expense ->
                        append(formatExpenseCsvRow(context, day, expense))
                    }
                }
                // Each amount row holds the currency code, then the formatted amount, each in
                // quotes.
                append("\n\n▼ ${context.getString(R.string.expense_csv_amounts_title)}\n")
                amounts.forEach { amount ->
                    append("\"${amount.code}\",\"${amount.formatAmount()}\"\n")
                }
                append("\n▼ ${context.getString(R.string.expense_csv_total_title)}\n")
                // Null converted amounts count as zero. For converted values 10.0, null and 5.5
                // the total is 15.5 before formatWhole formats it.
                val totalAmount = expenses
                    .filterIsInstance<ExpenseRowItem.ExpenseItem>()
                    .sumOf { it.convertedAmount.get() ?: 0.0 }
                append("\"${context.getString(R.string.expense_csv_total_label)}\",\"${CurrencyFormatter.formatWhole(totalAmount)}\"\n")
            }
        }
    }

    private fun combineBitmapsVertically(
        bitmap1: Bitmap,
        bitmap2: Bitmap,
    ): Bitmap {
        // Example: a 360×800 expense image and a 360×200 amounts image give a 360×1000 bitmap,
        // with the second image drawn from y = 800. If the widths differ, the narrower image
        // leaves unpainted pixels to its right.
        val combinedWidth = max(bitmap1.width, bitmap2.width)
        val combinedHeight = bitmap1.height + bitmap2.height

        // Falls back to ARGB_8888 when the first bitmap reports no config.
        val combinedBitmap = Bitmap.createBitmap(
            combinedWidth,
            combinedHeight,
            bitmap1.config ?: Bitmap.Config.ARGB_8888,
        )

        with(Canvas(combinedBitmap)) {
            drawBitmap(bitmap1, 0f, 0f, null)
            drawBitmap(bitmap2, 0f, bitmap1.height.toFloat(), null)
        }

        return combinedBitmap
    }

    private fun showErrorMessage(activity: AppCompatActivity) {
        ToastHelper.showMessage(activity, activity.getString(R.string.expense_share_empty_message))
    }

    // 공통 RecyclerView 생성 함수입니다.
    private fun <T> createRecyclerView(
        context: Context,
        data: List<T>,
        viewTypeResolver: (Int, T) -> Int,
        extraViewHolderBinder: (ViewDataBinding, T) -> Unit = ::ignoreBinding,
    ): RecyclerView {
        // Builds a detached vertical list whose adapter binds every row's item to the same
        // variable id, then applies any extra binding.
        return RecyclerView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = object : BaseBindingAdapter<T>() {
                // The resolver's result serves as both view type and layout resource, so resolvers
                // must return layout ids.
                override fun getLayoutRes(viewType: Int) = viewType

                override fun getItemViewType(position: Int): Int {
                    return viewTypeResolver(position, getItem(position) as T)
                }

                override fun bindItem(
                    binding: ViewDataBinding,
                    viewType: Int,
                    item: T,
                ) {
                    // data-binding variable id for the row item
                    binding.setVariable(49, item)
                    // Defaults to ignoreBinding, which does nothing.
                    extraViewHolderBinder(binding, item)
                }
            }.apply { replaceAll(data) }

            // measure & layout
            measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            // Measured unconstrained in both directions, then laid out at LAYOUT_WIDTH and the
            // measured height, so captureRecyclerView receives a view that already has a size.
            layout(0, 0, LAYOUT_WIDTH, measuredHeight)
        }
    }

    /**
     * Takes Any? so a single function reference can serve as the default binder for any T.
     */
    private fun ignoreBinding(
        viewHolder: ViewDataBinding,
        item: Any?,
    ) {
        // do nothing
    }

    private suspend fun <T, U> createRecyclerViewBitmap(
        context: Context,
        data1: List<T>,
        data2: List<U>,
        recyclerViewCreator: (Context, List<T>, List<U>) -> RecyclerView,
    ): Bitmap {
        // Views are created, measured and captured on Main because Android views belong to the UI
        // thread.
        return withContext(Dispatchers.Main) {
            recyclerViewCreator(context, data1, data2).captureRecyclerView()
        }
    }

    // Temporary RecyclerView for sharing amounts
    private fun createTempAmountSharerRecyclerView(
        context: Context,
        expenses: List<ExpenseRowItem>,
        amounts: List<CurrencyAmountUiModel>,
    ): RecyclerView {
        // Computed once before building the list, so every row's binder reuses the same formatted
        // string, whichever layout that row uses.
        val totalAmount = expenses
            .filterIsInstance<ExpenseRowItem.ExpenseItem>()
            .sumOf { it.convertedAmount.get() ?: 0.0 }
        val formattedTotalAmount = CurrencyFormatter.formatWhole(totalAmount)

        return createRecyclerView(
            context = context,
            data = amounts,
            viewTypeResolver = { index, _ ->
                when (index) {
                    // Only the first amount row gets the top layout. Three amounts give top,
                    // regular, regular.
                    0 -> R.layout.item_amount_currency_share_top
                    else -> R.layout.item_amount_currency_share
                }
            },
            extraViewHolderBinder = { binding, _ ->
                // data-binding variable id for the formatted total amount
                binding.setVariable(3, formattedTotalAmount)
            },
        )
    }

    // Temporary RecyclerView for sharing expenses
    private fun createTempExpensesSharerRecyclerView(
        context: Context,
        expenses: List<ExpenseRowItem>,
        amounts: List<CurrencyAmountUiModel>,
    ): RecyclerView {
        // Titles and expenses get their own layouts, and any other row type falls back to an empty
        // layout.
        return createRecyclerView(
            context = context,
            data = expenses,
            viewTypeResolver = { _, item ->
                when (item) {
                    is ExpenseRowItem.TitleItem -> R.layout.item_trip_expense_share_title
                    is ExpenseRowItem.ExpenseItem -> R.layout.item_trip_expense_share
                    else -> R.layout.item_empty
                }
            },
        )
    }

    private fun filterExpensesForSharing(
        expenses: List<ExpenseRowItem>,
    ): List<ExpenseRowItem> {
        // 숨김이 아닌 Expense 지출만 필터링을 적용합니다.
        val filteredExpenses = expenses.filter {
            // Drops hidden expenses and any row type other than title or expense. Titles stay even
            // when every expense under them is hidden.
            when (it) {
                is ExpenseRowItem.ExpenseItem -> !it.hidden.get()
                is ExpenseRowItem.TitleItem -> true
                else -> false
            }
        }

        // Title Item 만 있는 경우 빈 리스트로 반환합니다.
        val containsExpenseItem = filteredExpenses.any { it is ExpenseRowItem.ExpenseItem }
        // Example: [title, hidden expense] filters to [title], which holds no expense, so an empty
        // list is returned and callers show the error toast.
        return if (containsExpenseItem) {
            filteredExpenses
        } else {
            emptyList()
        }
    }

    /**
     * Produces one CSV line of thirteen quoted fields ending in a newline. Every value goes
     * through toString, so a title such as say "hi" is written as "say ""hi""" and numbers appear
     * in their Kotlin string form.
     */
    private fun formatExpenseCsvRow(
        context: Context,
        day: Int,
        expense: ExpenseRowItem.ExpenseItem,
    ): String {
        // Day 0 gets its own label. Any other day, such as 3, becomes "3", a space, then the day
        // suffix string.
        val dateText = if (day == 0) {
            context.getString(R.string.expense_csv_day_zero)
        } else {
            "$day ${context.getString(R.string.expense_csv_day_suffix)}"
        }

        val title = expense.title.get().orEmpty()
        // Uses the default category string when getTitleResId returns null for the category.
        val category = context.getString(
            expense.category.get().getTitleResId() ?: R.string.expense_category_default
        )
        // Missing values fall back to an empty amount, an exchange rate of 0.0 and a converted
        // amount of "0".
        val amount = expense.amount.get() ?: ""
        val currency = expense.currency.get()?.code.orEmpty()
        val exchangeRate = expense.exchangeRate.get() ?: 0.0
        val convertedAmount = expense.convertedAmount.get()?.let { CurrencyFormatter.formatOneDecimal(it) } ?: "0"
        val memo = expense.location.get().orEmpty()
        val isShared = if (expense.isPersonal.get()) "O" else "X"

        // A payer id with no match in expense.users becomes an empty name, yet it is still counted
        // in payerCount.
        val payerNames = expense.payerUserIds.get()?.joinToString(", ") { payerId ->
            findParticipantNameById(expense, payerId)
        }.orEmpty()
        val payerCount = expense.payerUserIds.get()?.size ?: 0
        val participantNames = expense.companionIds.get()?.joinToString(", ") { participantId ->
            findOtherUserNameById(expense, participantId)
        }.orEmpty()
        val participantCount = expense.companionIds.get()?.size ?: 0

        // Quotes inside a field are doubled so the CSV stays well-formed
        return listOf(
            dateText,
            title,
            category,
            amount,
            currency,
            exchangeRate,
            convertedAmount,
            memo,
            isShared,
            payerNames,
            payerCount,
            participantNames,
            participantCount,
        ).joinToString(",") { "\"${it.toString().replace("\"", "\"\"")}\"" } + "\n"
    }

    /**
     * Returns the name of the first user in expense.users whose id matches, or an empty name when
     * none matches.
     */
    private fun findParticipantNameById(
        expense: ExpenseRowItem.ExpenseItem,
        userId: String,
    ): CharSequence {
        return expense.users.find { it.id == userId }?.name.orEmpty()
    }

    /**
     * Uses the same lookup in expense.users, applied to companion ids for the participant column.
     */
    private fun findOtherUserNameById(
        expense: ExpenseRowItem.ExpenseItem,
        userId: String,
    ): CharSequence {
        return expense.users.find { it.id == userId }?.name.orEmpty()
    }
}
