/*
 * Shows a clips section as either a full-width card or a skeleton placeholder, picking the layout
 * from the item's subtype. Each binding also receives the visibility source, alongside the item
 * and the handler.
 */
package app.feed.adapter

import com.telretec.triple.BR
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.actions.PostCurationListener
import app.adapter.DiffBindingAdapter
import app.di2.ResourceIdTable
import app.impression.ImpressionItemProvider
import app.servicemain.ClipsSectionUiModel
import app.ui.common.VisibilitySource
import holder.BindingViewHolder
import share.BaseItem

class VideoAutoPlayAdapter(
    private val handler: PostCurationListener,
    private val videoAutoPlayStateProvider: VisibilitySource
) : DiffBindingAdapter<ClipsSectionUiModel>(BaseItem.diffCallback()), ImpressionItemProvider {

    /**
     * Under StaggeredGridLayoutManager the row spans every column, and other layout managers leave
     * it unchanged.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return super.onCreateViewHolder(parent, viewType).apply {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }
    }

    override fun getItemKey(position: Int) = getItem(position).itemKey

    /**
     * The when is exhaustive without an else branch, so adding a ClipsSectionUiModel subtype fails
     * to compile until it has a layout here.
     */
    override fun getItemLayout(item: ClipsSectionUiModel) =
        when (item) {
            is ClipsSectionUiModel.ClipsCard -> ResourceIdTable.item_service_main_clips
            is ClipsSectionUiModel.ClipsSkeleton -> ResourceIdTable.item_service_main_clips_skeleton
        }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ClipsSectionUiModel, position: Int) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.notifier, handler)
        // The same source instance goes to every row, skeletons included.
        binding.setVariable(BR.visibility, videoAutoPlayStateProvider)
    }
}
