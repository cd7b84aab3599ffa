/*
 * Pages expense rows into four layouts, one for each ExpenseRow subtype. The when has no else
 * branch, so a new subtype will not compile until it is given a layout.
 */
package app.expense

import com.telretec.triple.R
import com.telretec.triple.BR
import androidx.databinding.ViewDataBinding
import app.adapter.PagingBindingAdapter
import share.BaseItem

class ExpenseItemAdapter : PagingBindingAdapter<ExpenseRow>(BaseItem.diffCallback()) {

    override fun getItemLayout(item: ExpenseRow): Int {
        return when (item) {
            is ExpenseRow.Label -> R.layout.item_trip_expense_category_detail_label
            is ExpenseRow.Body -> R.layout.item_trip_expense_category_detail
            is ExpenseRow.Summary -> R.layout.item_trip_expense_category_detail_summary
            is ExpenseRow.SummaryWithLabel -> R.layout.item_trip_expense_category_detail_summary_with_label
        }
    }

    /**
     * The item may be null, and it is passed to the binding unchanged.
     */
    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ExpenseRow?, position: Int) {
        binding.setVariable(BR.item, item)
    }
}
