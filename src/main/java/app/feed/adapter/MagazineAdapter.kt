/*
 * Displays magazine items as player panels by extending ListAdapter directly. Every row inflates
 * the same panel binding, and binding sets only the item and the shared handler.
 */
package app.feed.adapter

import com.telretec.triple.BR
import android.view.LayoutInflater
import android.view.ViewGroup
import app.actions.PostCurationListener
import app.di2.ResourceIdTable
import app.impression.ImpressionItemProvider
import app.servicemain.MagazineUiModel
import app.binding2.PlayerPanelBinding
import share.BaseItem

class MagazineAdapter(
    private val handler: PostCurationListener,
) : androidx.recyclerview.widget.ListAdapter<MagazineUiModel, VideoViewHolder>(BaseItem.diffCallback()),
        ImpressionItemProvider {
  override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
    val item = getItem(position)
    holder.binding.setVariable(BR.item, item)
    holder.binding.setVariable(BR.notifier, handler)
  }

  /**
   * viewType is ignored, and a panel is inflated for every row.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
    val binding = PlayerPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return VideoViewHolder(binding)
  }

  override fun getItemKey(position: Int) = getItem(position).itemKey

  /**
   * Every position returns the same constant, so all magazine rows share a single view type and
   * recycle into each other.
   */
  override fun getItemViewType(position: Int) = ResourceIdTable.item_service_main_magazine_post
}
