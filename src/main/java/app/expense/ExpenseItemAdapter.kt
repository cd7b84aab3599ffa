package app.expense

import com.telretec.triple.R
import com.telretec.triple.BR
import androidx.databinding.ViewDataBinding
import app.adapter.PagingBindingAdapter
import share.BaseItem

class ExpenseItemAdapter : PagingBindingAdapter<ExpenseRow>(BaseItem.diffCallback()) {

    /**
     * With no else branch, a new ExpenseRow subtype will not compile until it is given a layout
     * here.
     */
    override fun getItemViewType(item: ExpenseRow): Int {
        return when (item) {
            is ExpenseRow.LabelRow -> R.layout.expense_day_row
            is ExpenseRow.BodyRow -> R.layout.expense_item_row
            is ExpenseRow.SummaryRow -> R.layout.expense_summary_row
            is ExpenseRow.SummaryWithLabelRow -> R.layout.expense_summary_label_row
        }
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ExpenseRow?, position: Int) {
        // Paging can pass null for a row not yet loaded, and null is bound as is.
        binding.setVariable(BR.item, item)
    }
}
