/*
 * Picks a layout for each UserHistoryItem and fills that layout's binding with the item, its
 * adapter position and the shared TripHistoryListener. DiffBindingAdapter calls both methods and
 * compares list updates with BaseItem.diffCallback().
 */
package feed.adapter

import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import app.di2.ResourceIdTable
import app.feature.search.UserHistoryItem
import app.trip.history.TripHistoryListener
import share.BaseItem

class FeedItemAdapter(private val handler: TripHistoryListener) :
    DiffBindingAdapter<UserHistoryItem>(BaseItem.diffCallback()) {

    /**
     * The seven named subtypes all resolve to the same history layout. Any other subtype falls to
     * ResourceIdTable.itemFallback, so a new subtype needs its own branch to get the history
     * layout.
     */
    override fun getItemLayout(item: UserHistoryItem): Int {
        return when (item) {
            is UserHistoryItem.Attraction -> ResourceIdTable.item_main_menu_history_default
            is UserHistoryItem.Restaurant -> ResourceIdTable.item_main_menu_history_default
            is UserHistoryItem.Hotel -> ResourceIdTable.item_main_menu_history_default
            is UserHistoryItem.Post -> ResourceIdTable.item_main_menu_history_default
            is UserHistoryItem.Guide -> ResourceIdTable.item_main_menu_history_default
            is UserHistoryItem.Itinerary -> ResourceIdTable.item_main_menu_history_default
            is UserHistoryItem.Tna -> ResourceIdTable.item_main_menu_history_default
            else -> ResourceIdTable.itemFallback
        }
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: UserHistoryItem, position: Int) {
        // Data-binding variable ids for the item, its position and the handler
        binding.setVariable(49, item)
        binding.setVariable(64, position)
        binding.setVariable(31, handler)
    }
}
