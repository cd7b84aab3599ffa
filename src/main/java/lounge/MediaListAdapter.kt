/*
 * Paged adapter for review list entries that binds each entry and the ReviewListener into an
 * ellipsizing card. The view type is the entry's layoutRes, or item_empty for a null entry.
 * onCreateViewHolder ignores it and inflates the same card every time, so the type only separates
 * recycling pools.
 */
package lounge

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.binding2.EllipsizingCardBinding
import listener.ReviewListener
import app.feature.item.ReviewListUiModel
import androidx.paging.PagingDataAdapter
import share.BaseItem

class MediaListAdapter(
    private val handler: ReviewListener,
) : PagingDataAdapter<ReviewListUiModel, VideoMediaViewHolder>(BaseItem.diffCallback()) {

    override fun getItemViewType(position: Int) = getItem(position)?.layoutRes ?: R.layout.item_empty

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoMediaViewHolder {
        return VideoMediaViewHolder(EllipsizingCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: VideoMediaViewHolder, position: Int) {
        // Ids of the generated BR variables
        holder.binding.setVariable(49, getItem(position))
        holder.binding.setVariable(31, handler)
        // Bindings are applied at once instead of on the next frame, so a recycled card never
        // shows its previous entry.
        holder.binding.executePendingBindings()
    }
}
