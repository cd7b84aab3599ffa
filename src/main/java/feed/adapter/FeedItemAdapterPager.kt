/*
 * Shows every TripUiModel in one trip layout and binds the item, its position and the
 * TripHistoryListener; list changes are compared with BaseItem.diffCallback().
 */
package feed.adapter

import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import com.telretec.triple.R
import app.feature.search.TripUiModel
import app.trip.history.TripHistoryListener
import share.BaseItem

class FeedItemAdapterPager(private val handler: TripHistoryListener) :
    DiffBindingAdapter<TripUiModel>(BaseItem.diffCallback()) {

    /**
     * The item is not inspected, so every row shares a single view type.
     */
    override fun getItemLayout(item: TripUiModel): Int {
        return R.layout.item_main_menu_trip
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: TripUiModel, position: Int) {
        // Data-binding variable ids for the item, its position and the handler
        binding.setVariable(49, item)
        binding.setVariable(64, position)
        binding.setVariable(31, handler)
    }
}
