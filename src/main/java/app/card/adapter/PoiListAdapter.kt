/*
 * Diff-based adapter for POI rows whose layout comes from a mutable style that starts as NORMAL.
 * setLayout only stores the style and notifies nothing, so rows already created keep the layout
 * they were made with. updateRating and updateScraped change fields on the items already in
 * currentList in place, without submitting a new list.
 */
package app.card.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DiffBindingAdapter
import app.filter.DocumentItem
import app.listener.PoiListener
import app.resources.BR
import app.resources.R
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.card.body.PoisLayoutStyle
import travel.feed.listener.PoiListener as PoiRatingListener

class PoiListAdapter(
    private val handler: PoiListener,
    private val ratingHandler: PoiRatingListener
) : DiffBindingAdapter<DocumentItem>(DIFF_CALLBACK) {

    private var layout: PoisLayoutStyle.PoisLayout = PoisLayoutStyle.PoisLayout.NORMAL

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: DocumentItem, position: Int) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.handler, handler)
        // Only the rating layout receives ratingHandler; every other layout is bound with just the
        // item and the click handler.
        if (layout == PoisLayoutStyle.PoisLayout.RATING) {
            binding.setVariable(BR.ratingHandler, ratingHandler)
        }
    }

    override fun getItemLayout(item: DocumentItem) = when (layout) {
        PoisLayoutStyle.PoisLayout.NORMAL -> R.layout.item_region_card_default_pois_item_normal
        PoisLayoutStyle.PoisLayout.EXTENDED -> R.layout.item_region_card_default_pois_item_extended
        PoisLayoutStyle.PoisLayout.RATING -> R.layout.item_region_card_default_pois_item_rating
        PoisLayoutStyle.PoisLayout.TILE -> R.layout.item_region_card_default_pois_item_tile
        PoisLayoutStyle.PoisLayout.DOUBLE_LIST -> R.layout.item_region_card_default_pois_item_double_list
    }

    fun findPosition(poi: POI): Int {
        // Returns the first row whose POI id equals the given one, or NO_POSITION when none does.
        currentList.forEachIndexed { index, item ->
            if (item.poi.id == poi.id) return index
        }
        return RecyclerView.NO_POSITION
    }

    fun setLayout(layout: PoisLayoutStyle.PoisLayout) {
        this.layout = layout
    }

    fun updateRating(poiId: String, rating: Int) {
        // Every item with this POI id is updated, not just the first; the rating is stored in the
        // item's location field, and an unknown id changes nothing.
        currentList.forEach {
            if (it.poi.id == poiId) {
                it.location.set(rating)
            }
        }
    }

    fun updateScraped(poiId: String, scraped: Boolean) {
        // Same in-place update as updateRating, but for the scrapedState field.
        currentList.forEach {
            if (it.poi.id == poiId) {
                it.scrapedState.set(scraped)
            }
        }
    }

    companion object {
        /**
         * Identity is the POI id and contents are POI equality alone, so the location and
         * scrapedState fields changed by updateRating and updateScraped never count as a content
         * change.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DocumentItem>() {
            override fun areItemsTheSame(
                oldItem: DocumentItem,
                newItem: DocumentItem
            ): Boolean {
                return oldItem.poi.id == newItem.poi.id
            }

            override fun areContentsTheSame(
                oldItem: DocumentItem,
                newItem: DocumentItem
            ): Boolean {
                return oldItem.poi == newItem.poi
            }
        }
    }
}
