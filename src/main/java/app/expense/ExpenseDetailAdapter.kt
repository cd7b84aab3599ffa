/*
 * Lists settlement transfers in one layout and binds the shared settle view model and the transfer
 * into every row. Rows are diffed by their order value.
 */
package app.expense

import com.telretec.triple.BR
import com.telretec.triple.R
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.adapter.DiffBindingAdapter
import expenses.viewmodel.TripExpensesSettleViewModel

class ExpenseDetailAdapter(
        private val viewModel: TripExpensesSettleViewModel,
) : DiffBindingAdapter<TransferItem>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TransferItem>() {

            // A transfer whose order value stays the same but whose fields change is treated as a
            // changed row, not as a removal followed by an insert.
            override fun areItemsTheSame(oldItem: TransferItem, newItem: TransferItem): Boolean = oldItem.order == newItem.order
            override fun areContentsTheSame(oldItem: TransferItem, newItem: TransferItem): Boolean = oldItem == newItem
        }
    }

    override fun getItemLayout(item: TransferItem): Int = R.layout.item_trip_expense_settle_from_to

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: TransferItem, position: Int) {
        binding.setVariable(BR.vm, viewModel)
        binding.setVariable(BR.item, item)
    }
}
