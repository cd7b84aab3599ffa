/*
 * Paged adapter for lounge review feed items that inflates one review card per row. It binds the
 * first-row flag, the LoungeViewModel, the item and the ContentActionListener. For rows holding a
 * ReviewFeedItem, it also calls onContentUpdated on every bind.
 */
package lounge

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.binding2.ReviewItemBinding8
import listener.ContentActionListener
import app.feature.item.FeedItem
import app.feature.item.ReviewFeedItem
import androidx.paging.PagingDataAdapter
import feature.lounge.viewmodel.LoungeViewModel

class ReviewListAdapter(
    private val viewModel: LoungeViewModel,
    private val handler: ContentActionListener,
) : PagingDataAdapter<FeedItem, ReviewViewHolder>(FeedItem.itemCallback) {

    /**
     * A null item, as paging gives for a placeholder, maps to item_empty. The value only sorts
     * holders, since every holder inflates the same binding.
     */
    override fun getItemViewType(position: Int) = getItem(position)?.viewType ?: R.layout.item_empty

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        return ReviewViewHolder(ReviewItemBinding8.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(
        holder: ReviewViewHolder,
        position: Int,
    ) {
        // A null item still gets its bindings set. The safe cast below then skips
        // onContentUpdated, which fires again each time a review row is rebound.
        val item = getItem(position)
        // Ids of the generated BR variables
        holder.binding.setVariable(46, position == 0)
        holder.binding.setVariable(101, viewModel)
        holder.binding.setVariable(49, item)
        holder.binding.setVariable(31, handler)
        (item as? ReviewFeedItem)?.let { handler.onContentUpdated(it) }
        // This runs after the handler call and applies all bound values immediately.
        holder.binding.executePendingBindings()
    }
}
