/*
 * Shows popular itinerary content in a staggered grid: a header, itinerary cards, a footer and
 * skeleton rows. Only cards take a single column, and every other row spans the full width. The
 * skeleton layout depends on a span count that the host sets through setSpanCount, and this must
 * happen before the skeletons are bound. Impression tracking keys each row by the item id.
 */
package app.feed.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.actions.PostCurationListener
import app.adapter.DiffBindingAdapter
import app.impression.ImpressionItemProvider
import app.servicemain.ItineraryItem
import com.telretec.triple.BR
import com.telretec.triple.R
import holder.BindingViewHolder
import share.BaseItem

class MediaGridAdapter(private val handler: PostCurationListener) : DiffBindingAdapter<ItineraryItem>(BaseItem.diffCallback<ItineraryItem>()), ImpressionItemProvider {
    /**
     * The view type is compared against the card layout id, so the check relies on view types
     * being the layout ids from getItemLayout. A card fills one column and all other types fill
     * the whole row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return super.onCreateViewHolder(parent, viewType).apply {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = viewType != R.layout.item_service_main_popular_itinerary_item
        }
    }

    override fun getItemKey(position: Int) = getItem(position).id

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ItineraryItem, position: Int) {
        binding.setVariable(BR.viewModel, item)
        binding.setVariable(BR.handler, handler)
    }

    override fun getItemLayout(item: ItineraryItem): Int {
        return when(item) {
            is ItineraryItem.FooterItem -> R.layout.item_service_main_popular_itinerary_footer
            is ItineraryItem.HeaderItem -> R.layout.item_service_main_popular_itinerary_header
            is ItineraryItem.ItineraryCard -> R.layout.item_service_main_popular_itinerary_item
            is ItineraryItem.SkeletonItem -> if(spanCount < 2) R.layout.item_service_main_popular_itinerary_skeleton_1 else R.layout.item_service_main_popular_itinerary_skeleton_2
        }
    }

    /**
     * Does not notify the adapter, so the new count only affects skeleton layouts that are
     * resolved afterwards.
     */
    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

    override fun getItemOption(position: Int) = super<ImpressionItemProvider>.getItemOption(position)

    /**
     * Starts at 1, so the single-column skeleton is used until a larger count is set.
     */
    private var spanCount = 1
}
