/*
 * Shows Media in a diffed list with one image layout. When a listener is given, each tap on a row
 * is forwarded together with the list showing at that moment.
 */
package app.itinerary.adapter

import app.adapter.DiffBindingAdapter
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.telretec.triple.api.model.response.image.Media
import com.telretec.triple.feature.itinerary.ItineraryItemListener
import resources.BR
import resources.R
import app.binding.setClickListener

class MediaAdapter(
    private val handler: ItineraryItemListener?
) : DiffBindingAdapter<Media>(DIFF_CALLBACK) {

    override fun bindItem(
        binding: ViewDataBinding,
        viewType: Int,
        item: Media,
        position: Int
    ) {
        binding.setVariable(BR.item, item)
        handler?.let { listener ->
            binding.root.setClickListener {
                // currentList is read when the tap happens, not when the row was bound, so the
                // listener always sees the latest submitted list.
                listener.onMediaClick(item, currentList)
            }
        }
    }

    override fun getItemLayout(item: Media): Int = R.layout.item_itinerary_editor_day_item_image

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Media>() {
            override fun areItemsTheSame(oldItem: Media, newItem: Media): Boolean = oldItem.id == newItem.id
            // Contents are compared by id alone, so a Media whose other fields change while its id
            // stays the same is not rebound.
            override fun areContentsTheSame(oldItem: Media, newItem: Media): Boolean = oldItem.id == newItem.id
        }
    }
}
