/*
 * Lists clip items of three kinds in one RecyclerView. getItemViewType maps each ClipItem subtype
 * to a view type, and onCreateViewHolder maps that type back to a binding and holder class.
 * onBindViewHolder then sets the item, its position and the handler on whichever binding the
 * holder exposes.
 */
package app.feed.adapter

import com.telretec.triple.BR
import android.view.LayoutInflater
import android.view.ViewGroup
import app.actions.PostCurationListener
import app.binding2.ClipMemberBaseBinding
import app.binding2.ListItemBinding
import app.binding2.VideoProfileBinding
import app.di2.ResourceIdTable
import app.impression.ImpressionItemProvider
import app.impression.ImpressionOption
import app.servicemain.ClipItem
import share.BaseItem

class MixedAdapter(
    private val handler: PostCurationListener
) : androidx.recyclerview.widget.ListAdapter<ClipItem, MediaViewHolder>(BaseItem.diffCallback()),
    ImpressionItemProvider {

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.setVariable(BR.item, item)
        holder.binding.setVariable(BR.indicatorIndex, position)
        holder.binding.setVariable(BR.notifier, handler)
    }

    /**
     * For example, [Card, AdCard, MoreButton] yields ClipViewHolder, AdClipViewHolder and
     * MoreButtonViewHolder. The final else also catches any view type not checked above, so these
     * two checks must stay in step with getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return if (viewType == ResourceIdTable.item_service_main_clip_card) {
            val binding = ClipMemberBaseBinding.inflate(layoutInflater, parent, false)
            MediaViewHolder.ClipViewHolder(binding)
        } else if (viewType == ResourceIdTable.item_service_main_ad_clip_card) {
            val binding = VideoProfileBinding.inflate(layoutInflater, parent, false)
            MediaViewHolder.AdClipViewHolder(binding)
        } else {
            val binding = ListItemBinding.inflate(layoutInflater, parent, false)
            MediaViewHolder.MoreButtonViewHolder(binding)
        }
    }

    override fun getItemKey(position: Int) = getItem(position).itemKey

    /**
     * Fixed option applied to every clip, including the more button.
     */
    override fun getItemOption(position: Int) = ImpressionOption(1f, 1f)

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ClipItem.Card -> ResourceIdTable.item_service_main_clip_card
            is ClipItem.AdCard -> ResourceIdTable.item_service_main_ad_clip_card
            // MoreButton is matched by equality rather than by is, so it is a single object. The
            // when stays exhaustive without an else branch.
            ClipItem.MoreButton -> ResourceIdTable.item_service_main_clip_more_button
        }
    }
}
