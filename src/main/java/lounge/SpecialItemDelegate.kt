/*
 * Paged adapter that shows each TripItemViewModel with a fixed share-trip layout and binds the
 * item and the SpecialItemHandler. The item may be null and is bound as is.
 */
package lounge

import app.adapter.PagingBindingAdapter
import androidx.databinding.ViewDataBinding
import app.R
import app.feature.item.TripItemViewModel
import share.BaseItem

class SpecialItemDelegate(
    private val handler: SpecialItemHandler,
) : PagingBindingAdapter<TripItemViewModel>(BaseItem.diffCallback()) {

    override fun getItemLayout(item: TripItemViewModel) = R.layout.item_select_trip_to_share

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: TripItemViewModel?, position: Int) {
        // Ids of the generated BR variables
        binding.setVariable(58, item)
        binding.setVariable(31, handler)
    }
}
