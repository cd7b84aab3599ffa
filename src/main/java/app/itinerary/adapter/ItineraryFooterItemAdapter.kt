/*
 * Binds ItemUiModel entries to their own layouts, where each entry is either an add button or an
 * image. Every row gets the model and the one listener passed at construction, and updates are
 * diffed with BaseItem's callback.
 */
package app.itinerary.adapter

import app.adapter.DiffBindingAdapter
import androidx.databinding.ViewDataBinding
import com.telretec.triple.feature.itinerary.ItemUiModel
import com.telretec.triple.feature.itinerary.ItineraryItemListener2
import resources.BR
import resources.R
import share.BaseItem

class ItineraryFooterItemAdapter(
    private val handler: ItineraryItemListener2
) : DiffBindingAdapter<ItemUiModel>(BaseItem.diffCallback()) {

    override fun bindItem(
        binding: ViewDataBinding,
        viewType: Int,
        item: ItemUiModel,
        position: Int
    ) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.handler, handler)
    }

    /**
     * This when has no else branch, so any new ItemUiModel subtype needs a layout branch here or
     * the code will not compile.
     */
    override fun getItemLayout(item: ItemUiModel): Int = when (item) {
        is ItemUiModel.AddItemModel -> R.layout.item_itinerary_item_form_add_button
        is ItemUiModel.ItemImageModel -> R.layout.item_itinerary_item_form_image
    }
}
