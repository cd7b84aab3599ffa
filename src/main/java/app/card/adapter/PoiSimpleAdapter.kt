/*
 * Paging counterpart of PoiListAdapter with the same five POI row layouts and diff rules, but the
 * layout style is fixed at construction. findPosition, updateRating and updateScraped walk the
 * loaded items of the current paging snapshot, matching on the POI id, and change fields on those
 * item objects in place.
 */
package app.card.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PagingBindingAdapter
import app.filter.DocumentItem
import app.listener.PoiListener
import app.resources.BR
import app.resources.R
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.card.body.PoisLayoutStyle
import travel.feed.listener.PoiListener as PoiRatingListener

class PoiSimpleAdapter(
    private val layout: PoisLayoutStyle.PoisLayout,
    private val handler: PoiListener,
    private val ratingHandler: PoiRatingListener
) : PagingBindingAdapter<DocumentItem>(DIFF_CALLBACK) {

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: DocumentItem?, position: Int) {
        // The item is nullable here and is passed to the binding as is, null included.
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.handler, handler)
        // Only the rating layout receives ratingHandler.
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
        // Returns the index of the first loaded item with this POI id, or NO_POSITION when no
        // loaded item matches.
        snapshot().items.forEachIndexed { index, item ->
            if (item.poi.id == poi.id) {
                return index
            }
        }
        return RecyclerView.NO_POSITION
    }

    fun updateRating(poiId: String, rating: Int) {
        // Every loaded item with this POI id gets the rating in its location field; items not in
        // the snapshot are not touched.
        snapshot().items.forEach {
            if (it.poi.id == poiId) {
                it.location.set(rating)
            }
        }
    }

    fun updateScraped(poiId: String, scraped: Boolean) {
        // Same loaded-items walk as updateRating, but setting scrapedState.
        snapshot().items.forEach {
            if (it.poi.id == poiId) {
                it.scrapedState.set(scraped)
            }
        }
    }

    companion object {
        /**
         * Identity is the POI id and contents are POI equality alone, so location and scrapedState
         * changes never count as a content change.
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
