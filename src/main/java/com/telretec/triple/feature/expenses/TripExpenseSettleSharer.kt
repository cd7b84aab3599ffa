/*
 * Renders the trip settlement (transfers and expenses under a title) into an off-screen list,
 * captures it as a bitmap and hands that bitmap to the share flow. share checks the raw lists
 * first, then builds the rows with ExpenseListItem.buildItems and passes them to buildShareView.
 * buildShareView fills the list through the private adapter, measures it with no size limit and
 * lays it out at a fixed width, all before the capture runs. The adapter's view type is a layout
 * resource id that getLayoutRes returns unchanged, so the row class alone selects the layout.
 */
package com.telretec.triple.feature.expenses

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseBindingAdapter
import app.expense.ExpensesItem
import app.expense.TransferItem
import app.expense3.ExpenseListItem
import app.extension.dpToPxInt
import capture.captureRecyclerView
import app.extension.showToastText
import resources.BR
import resources.R
import share.SharerUtil

object TripExpenseSettleSharer {

    /**
     * Evaluated once on first use of the object; it fixes the width of every captured image,
     * independent of the screen.
     */
    private val shareWidth = 360.dpToPxInt()

    private fun buildShareView(context: Context, shareList: List<ExpenseListItem>): RecyclerView {
        return RecyclerView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
            adapter = ExpenseSettleAdapter().apply { replaceAll(shareList) }
            // Unbounded measure specs let the list report its full content height rather than a
            // height clipped to a parent.
            measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Manual layout is needed because the view never joins a window; without it the
            // capture would have no size.
            layout(0, 0, shareWidth, measuredHeight)
        }
    }

    fun share(activity: AppCompatActivity, title: String, transferItems: List<TransferItem>, expensesItems: List<ExpensesItem>) {
        // The check runs on the input lists, not on the built rows, so a title with no transfers
        // and no expenses is never shared.
        if (transferItems.isEmpty() && expensesItems.isEmpty()) {
            activity.showToastText("공유할 내역이 없습니다.")
        } else {
            val shareView = buildShareView(activity, ExpenseListItem.buildItems(title, transferItems, expensesItems))
            // Captured eagerly; the provider lambda returns this already-built bitmap.
            val bitmap = shareView.captureRecyclerView()
            SharerUtil.shareFile(activity, provideBitmap = { bitmap })
        }
    }

    /**
     * Each row class maps to its own layout, but every layout is bound through the same BR.item
     * variable.
     */
    private class ExpenseSettleAdapter : BaseBindingAdapter<ExpenseListItem>() {

        override fun getLayoutRes(viewType: Int): Int {
            return viewType
        }

        /**
         * Binding is the same for all row types; which fields get read is decided by the layout
         * chosen in getItemViewType.
         */
        override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ExpenseListItem) {
            binding.setVariable(BR.item, item)
        }

        override fun getItemViewType(position: Int): Int {
            // Any row type not listed here falls back to item_empty rather than failing.
            return when (getItem(position)) {
                is ExpenseListItem.Title -> R.layout.item_trip_expense_settle_share_title
                is ExpenseListItem.Label -> R.layout.item_trip_expense_settle_share_label
                is ExpenseListItem.Transfer -> R.layout.item_trip_expense_settle_share_transfer
                is ExpenseListItem.Expense -> R.layout.item_trip_expense_settle_share_expense
                else -> R.layout.item_empty
            }
        }
    }
}
