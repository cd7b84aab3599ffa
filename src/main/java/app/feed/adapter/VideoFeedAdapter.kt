/*
 * Shows the video-centred feed sections. Each section model supplies its own layout id and
 * impression key, and every row spans the full grid width. Rows are bound with the model, a
 * curation listener and a source of auto-play visibility. Stable ids come from the section id
 * hash, and popular POI and recommendation sections are left out of impression tracking.
 */
package app.feed.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.actions.PostCurationListener
import app.adapter.DiffBindingAdapter
import app.impression.ImpressionItemProvider
import app.impression.ImpressionOption
import app.servicemain.SectionUiModel2
import app.ui.common.VisibilitySource
import com.telretec.triple.BR
import holder.BindingViewHolder
import share.BaseItem

class VideoFeedAdapter(
    private val handler: PostCurationListener,
    private val videoAutoPlayStateProvider: VisibilitySource
): DiffBindingAdapter<SectionUiModel2>(BaseItem.diffCallback<SectionUiModel2>()), ImpressionItemProvider {
    /**
     * Stable ids let RecyclerView keep views for the same section across data changes. This has to
     * be set before an observer is attached.
     */
    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The id is the section id's hashCode widened to Long, so every id lies within the Int
        // range.
        return getItem(position).id.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return super.onCreateViewHolder(parent, viewType).apply {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }
    }

    /**
     * The impression key comes from the model's itemKey rather than from its id.
     */
    override fun getItemKey(position: Int) = getItem(position).itemKey

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: SectionUiModel2, position: Int) {
        binding.setVariable(BR.viewModel, item)
        binding.setVariable(BR.handler, handler)
        binding.setVariable(BR.autoPlayStateProvider, videoAutoPlayStateProvider)
    }

    /**
     * Popular POI and recommendation sections get ImpressionOption.none(), and every other section
     * uses the inherited option.
     */
    override fun getItemOption(position: Int): ImpressionOption {
        return when(getItem(position)) {
            is SectionUiModel2.PopularPoisUiModel,
            is SectionUiModel2.RecommendationsUiModel -> {
                ImpressionOption.none()
            }
            else -> {
                super.getItemOption(position)
            }
        }
    }

    /**
     * The model's itemViewType is used directly as the layout resource.
     */
    override fun getItemLayout(item: SectionUiModel2) = item.itemViewType
}
