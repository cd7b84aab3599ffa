/*
 * Shows image banners as full-width cards. View holders come from the base class and are then
 * marked full span, and each bound item gets the shared handler.
 */
package app.feed.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.telretec.triple.BR
import com.telretec.triple.R
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.actions.PostCurationListener
import app.adapter.DiffBindingAdapter
import app.di2.ResourceIdTable
import app.impression.ImpressionItemProvider
import app.servicemain.ImageBannerUiModel
import holder.BindingViewHolder
import share.BaseItem

class ItemAdapter(
    private val handler: PostCurationListener
) : DiffBindingAdapter<ImageBannerUiModel>(BaseItem.diffCallback()), ImpressionItemProvider {

    /**
     * The safe cast means this only takes effect under StaggeredGridLayoutManager, where it
     * stretches the banner across every column. In a linear or plain grid layout it does nothing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return super.onCreateViewHolder(parent, viewType).apply {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }
    }

    override fun getItemKey(position: Int) = getItem(position).itemKey

    override fun getItemLayout(item: ImageBannerUiModel) =
        R.layout.item_service_main_image_banner

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ImageBannerUiModel, position: Int) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.notifier, handler)
    }
}
