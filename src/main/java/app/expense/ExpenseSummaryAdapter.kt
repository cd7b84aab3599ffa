/*
 * Lists expense summaries for settlement in one layout and binds the shared settle view model and
 * the item into every row. Rows are diffed by id.
 */
package app.expense

import com.telretec.triple.BR
import com.telretec.triple.R
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.adapter.DiffBindingAdapter
import expenses.viewmodel.TripExpensesSettleViewModel

class ExpenseSummaryAdapter(
        private val viewModel: TripExpensesSettleViewModel,
) : DiffBindingAdapter<ExpensesItem>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ExpensesItem>() {

            // If an item has the same id and is equal to its previous value, its row is not
            // rebound.
            override fun areItemsTheSame(oldItem: ExpensesItem, newItem: ExpensesItem): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ExpensesItem, newItem: ExpensesItem): Boolean = oldItem == newItem
        }
    }

    override fun getItemLayout(item: ExpensesItem): Int = R.layout.item_trip_expense_settle_personal

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ExpensesItem, position: Int) {
        binding.setVariable(BR.vm, viewModel)
        binding.setVariable(BR.item, item)
    }
}
