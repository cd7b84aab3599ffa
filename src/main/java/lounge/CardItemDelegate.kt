/*
 * Paged adapter that shows every trip-selection item with one fixed layout and passes the item and
 * the ActionHandler into the row's binding variables. Rows are compared with BaseItem's shared
 * diff callback.
 */
package lounge

import app.adapter.PagingBindingAdapter
import androidx.databinding.ViewDataBinding
import app.R
import app.feature.item.SelectTripToApplyListItemUiModel
import share.BaseItem

class CardItemDelegate(
    private val handler: ActionHandler,
) : PagingBindingAdapter<SelectTripToApplyListItemUiModel>(BaseItem.diffCallback()) {

    override fun getItemLayout(item: SelectTripToApplyListItemUiModel) = R.layout.item_select_trip_to_apply

    override fun bindItem(
        binding: ViewDataBinding,
        viewType: Int,
        item: SelectTripToApplyListItemUiModel?,
        position: Int,
    ) {
        // Ids of the generated BR variables
        binding.setVariable(58, item)
        // The item argument is nullable and is bound as is, so the layout has to accept a null
        // item.
        binding.setVariable(31, handler)
    }
}
