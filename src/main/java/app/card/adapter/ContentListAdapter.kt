/*
 * Diff-based adapter for itinerary feed items, diffed with BaseItem's shared callback; each item
 * supplies its own row layout through imageLayout, and every row gets the item and the
 * ContentListener.
 */
package app.card.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DiffBindingAdapter
import share.BaseItem
import app.resources.BR
import feed.FeedItineraryItem
import travel.feed.listener.ContentListener

class ContentListAdapter(
    private val handler: ContentListener
) : DiffBindingAdapter<FeedItineraryItem>(BaseItem.diffCallback()) {

    override fun getItemLayout(item: FeedItineraryItem): Int {
        return item.imageLayout
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: FeedItineraryItem, position: Int) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.handler, handler)
    }

    fun findPosition(content: FeedItineraryItem): Int {
        // Matching is by id, not equality, so a different copy of an item still finds its row; the
        // first match wins, else NO_POSITION (-1).
        currentList.forEachIndexed { index, item ->
            if (item.id == content.id) return index
        }
        return RecyclerView.NO_POSITION
    }
}
