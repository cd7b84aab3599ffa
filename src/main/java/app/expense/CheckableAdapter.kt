package app.expense

import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import app.di2.ResourceIdTable
import app.expense3.ExpenseCompanionUiModel

/**
 * One handler is shared by all rows; each callback identifies its row only through the model it
 * receives.
 */
class CheckableAdapter(private val eventHandler: CheckableHandler) : DiffBindingAdapter<ExpenseCompanionUiModel>(ExpenseCompanionUiModel.diffCallback) {

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ExpenseCompanionUiModel, position: Int) {
        // 49 and 31 are the generated binding variable ids of the item and the event handler
        binding.setVariable(49, item)
        binding.setVariable(31, eventHandler)
    }

    override fun getItemLayout(item: ExpenseCompanionUiModel): Int {
        return ResourceIdTable.item_checkable
    }
}
