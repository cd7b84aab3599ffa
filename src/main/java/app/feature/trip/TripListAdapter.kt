package app.feature.trip

import androidx.databinding.ViewDataBinding
import app.adapter.PagingBindingAdapter
import app.di2.ResourceIdTable
import share.BaseItem

class TripListAdapter(private val handler: TripItemListener) : PagingBindingAdapter<TripListItem>(BaseItem.diffCallback()) {

    override fun getItemLayoutRes(item: TripListItem): Int {
        return when (item) {
            is CreateTripItem -> ResourceIdTable.createTripItemLayout
            is LabelItem -> ResourceIdTable.labelItemLayout
            is TripItem -> ResourceIdTable.tripItemLayout
        }
    }

    /**
     * The item is nullable and is set as-is, so every item layout must accept a null item
     * variable.
     */
    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: TripListItem?, position: Int) {
        // binding variable ids of the item and the handler in the item layouts
        binding.setVariable(49, item)
        binding.setVariable(31, handler)
    }
}
