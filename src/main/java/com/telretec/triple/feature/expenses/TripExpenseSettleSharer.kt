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
import com.telretec.triple.util.showMessageDefault
import resources.BR
import resources.R
import share.SharerUtil

/**
 * Shares the settlement (transfers plus expenses) as an image built from an off-screen list at a
 * fixed width.
 */
object TripExpenseSettleSharer {

    private val shareWidth = dpToPxInt(360)

    private fun buildShareView(context: Context, shareList: List<ExpenseListItem>): RecyclerView {
        return RecyclerView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
            adapter = ExpenseSettleAdapter().apply { replaceAll(shareList) }
            // The list is detached from any window, so measure and layout must run here.
            // UNSPECIFIED sizes it to its full content height before capture.
            measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            layout(0, 0, shareWidth, measuredHeight)
        }
    }

    fun share(activity: AppCompatActivity, title: String, transferItems: List<TransferItem>, expensesItems: List<ExpensesItem>) {
        // Emptiness is checked on the raw inputs, before rows are built. A title alone is
        // therefore never shared.
        if (transferItems.isEmpty() && expensesItems.isEmpty()) {
            showMessageDefault(activity, "공유할 내역이 없습니다.")
        } else {
            val shareView = buildShareView(activity, ExpenseListItem.build(title, transferItems, expensesItems))
            val bitmap = captureRecyclerView(shareView)
            SharerUtil.runWithLoading(activity, bitmapProvider = { bitmap })
        }
    }

    private class ExpenseSettleAdapter : BaseBindingAdapter<ExpenseListItem>() {

        override fun getLayoutRes(viewType: Int): Int {
            // getItemViewType returns layout resource ids, so they serve directly as the layout.
            return viewType
        }

        override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ExpenseListItem) {
            binding.setVariable(BR.item, item)
        }

        override fun getItemViewType(position: Int): Int {
            // Any row type not listed here falls back to item_default rather than failing.
            return when (getItem(position)) {
                is ExpenseListItem.TitleItem -> R.layout.item_share_expense_settle_title
                is ExpenseListItem.LabelItem -> R.layout.item_share_expense_settle_label
                is ExpenseListItem.TransferRow -> R.layout.item_share_expense_settle_transfer
                is ExpenseListItem.ExpenseItem -> R.layout.item_share_expense_settle_expense
                else -> R.layout.item_default
            }
        }
    }
}
