/*
 * Diff-binding adapter that shows each CurrencyAmountUiModel in one currency-amount row layout,
 * comparing items with BaseItem's diff callback.
 */
package app.expense

import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import app.di2.ResourceIdTable
import app.expense3.CurrencyAmountUiModel
import share.BaseItem

class HeaderAdapter : DiffBindingAdapter<CurrencyAmountUiModel>(BaseItem.diffCallback()) {

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: CurrencyAmountUiModel, position: Int) {
        // 49 is the generated binding variable id of the item
        binding.setVariable(49, item)
    }

    /**
     * Every item uses this layout, so there is only one view type.
     */
    override fun getItemLayout(item: CurrencyAmountUiModel): Int {
        return ResourceIdTable.item_amount_currency
    }
}
