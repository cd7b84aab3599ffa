package app.expense

import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import com.telretec.triple.R
import app.expense3.ExpenseCategoryUiModel

/**
 * Every row gets the same handler instance, so it can tell rows apart only by the item passed to
 * onClick.
 */
class SummaryAdapter(
    private val eventHandler: ItemClickHandler) : DiffBindingAdapter<ExpenseCategoryUiModel>(ExpenseCategoryUiModel.getDiffCallback()) {

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ExpenseCategoryUiModel, position: Int) {
        // 49 and 31 are the generated binding variable ids of the item and the event handler
        binding.setVariable(49, item)
        binding.setVariable(31, eventHandler)
    }

    override fun getItemLayout(item: ExpenseCategoryUiModel): Int {
        return R.layout.item_trip_expense_category
    }
}
