/*
 * Lists trip player entries, using one layout for the add entry and another for each trip. Each
 * row is bound with its model, its adapter position and a shared trip action listener.
 */
package app.feed.adapter

import androidx.databinding.ViewDataBinding
import app.actions.TripActionListener
import app.adapter.DiffBindingAdapter
import app.servicemain.PlayerItemModel
import com.telretec.triple.BR
import com.telretec.triple.R
import share.BaseItem

class InfoItemAdapter(private val handler: TripActionListener) : DiffBindingAdapter<PlayerItemModel>(BaseItem.diffCallback()) {
    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: PlayerItemModel, position: Int) {
        binding.setVariable(BR.viewModel, item)
        // The position is bound at bind time, and rows that are not rebound after an insert or
        // move keep their old value.
        binding.setVariable(BR.position, position)
        binding.setVariable(BR.handler, handler)
    }

    override fun getItemLayout(item: PlayerItemModel): Int {
        return when (item) {
            // AddItemModel is matched by equality as a single object, while trip entries are
            // matched by type.
            PlayerItemModel.AddItemModel -> R.layout.item_service_main_trip_player_add_item
            is PlayerItemModel.TripItemModel -> R.layout.item_service_main_trip_player_item
        }
    }
}
