/*
 * Paging adapter that picks a layout for each TripListItem subtype and binds both the item and the
 * one shared listener into that layout.
 */
package app.feature.trip

import androidx.databinding.ViewDataBinding
import app.adapter.PagingBindingAdapter
import com.telretec.triple.R
import share.BaseItem

class TripListAdapter(private val handler: TripItemListener) : PagingBindingAdapter<TripListItem>(BaseItem.diffCallback()) {

    /**
     * Because TripListItem is sealed, this when needs no else branch, so a new subtype must get
     * its own layout here.
     */
    override fun getItemLayout(item: TripListItem): Int {
        return when (item) {
            is CreateTripItem -> R.layout.item_my_trips_create_trip_button
            is LabelItem -> R.layout.item_my_trips_label
            is TripItem -> R.layout.item_my_trips_trip
        }
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: TripListItem?, position: Int) {
        // binding variable ids of the item and the handler in the item layouts
        binding.setVariable(49, item)
        binding.setVariable(31, handler)
    }
}
