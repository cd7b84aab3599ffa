/*
 * Maps each kind of ItineraryListItem in the itinerary editor to its own layout, from the cover
 * image and title through day buttons, comments and options to the various day entries. Every row
 * is bound with its item and one shared listener. Diffing uses BaseItem's callback, and image
 * entries also get the listener wired into their image selector.
 */
package app.itinerary.adapter

import app.adapter.DiffBindingAdapter
import androidx.databinding.ViewDataBinding
import com.telretec.triple.feature.itinerary.CommentItem
import com.telretec.triple.feature.itinerary.DayItemCustomPoiUiModel as CustomPoiItemUiModel
import com.telretec.triple.feature.itinerary.DayButtonList
import com.telretec.triple.feature.itinerary.DayCommentItem
import com.telretec.triple.feature.itinerary.DayItemFlightUiModel
import com.telretec.triple.feature.itinerary.DayItemMemoUiModel
import com.telretec.triple.feature.itinerary.DayItemPoiUiModel
import com.telretec.triple.feature.itinerary.DayItemProductUiModel
import com.telretec.triple.feature.itinerary.EmptyItineraryItem
import com.telretec.triple.feature.itinerary.ItineraryImageViewModel
import com.telretec.triple.feature.itinerary.ItineraryItemListener
import com.telretec.triple.feature.itinerary.ItineraryListItem
import com.telretec.triple.feature.itinerary.ItineraryOptionViewModel
import com.telretec.triple.feature.itinerary.TitleItem
import resources.BR
import resources.R
import share.BaseItem

class ItineraryItemAdapter(
    private val handler: ItineraryItemListener
) : DiffBindingAdapter<ItineraryListItem>(BaseItem.diffCallback()) {

    override fun bindItem(
        binding: ViewDataBinding,
        viewType: Int,
        item: ItineraryListItem,
        position: Int
    ) {
        // Before binding, the image view model's selector receives the same handler, so selector
        // actions go to the listener the row's other bindings use. This step runs on every bind,
        // including rebinds of recycled rows.
        if (item is ItineraryImageViewModel) {
            item.imageSelector.setHandler(handler)
        }
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.handler, handler)
    }

    /**
     * The when has no else branch, so each ItineraryListItem subtype needs its own branch here.
     * The checks run top to bottom and the first matching type picks the layout; for example, a
     * DayItemMemoUiModel gets the memo layout.
     */
    override fun getItemLayout(item: ItineraryListItem): Int = when (item) {
        is ItineraryImageViewModel -> R.layout.item_itinerary_editor_image
        is TitleItem -> R.layout.item_itinerary_editor_title
        is CommentItem -> R.layout.item_itinerary_editor_comment
        is DayButtonList -> R.layout.item_itinerary_editor_day_buttons
        is DayCommentItem -> R.layout.item_itinerary_editor_day_comment
        is ItineraryOptionViewModel -> R.layout.item_itinerary_editor_day_option
        is EmptyItineraryItem -> R.layout.item_itinerary_editor_day_empty
        is DayItemPoiUiModel -> R.layout.item_itinerary_editor_day_item_poi
        is DayItemProductUiModel -> R.layout.item_itinerary_editor_day_item_product
        is DayItemFlightUiModel -> R.layout.item_itinerary_editor_day_item_flight
        is CustomPoiItemUiModel -> R.layout.item_itinerary_editor_day_item_custom
        is DayItemMemoUiModel -> R.layout.item_itinerary_editor_day_item_memo
    }
}
