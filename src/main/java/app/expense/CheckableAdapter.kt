package app.expense

import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import com.telretec.triple.R
import app.expense3.ExpenseCompanionUiModel

/**
 * One handler is shared by all rows; each callback identifies its row only through the model it
 * receives.
 */
class CheckableAdapter(private val eventHandler: CheckableHandler) : DiffBindingAdapter<ExpenseCompanionUiModel>(ExpenseCompanionUiModel.getDiffCallback()) {

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ExpenseCompanionUiModel, position: Int) {
        // 49 and 31 are the generated binding variable ids of the item and the event handler
        binding.setVariable(49, item)
        binding.setVariable(31, eventHandler)
    }

    override fun getItemLayout(item: ExpenseCompanionUiModel): Int {
        return R.layout.item_trip_expense_companion
    }
}
