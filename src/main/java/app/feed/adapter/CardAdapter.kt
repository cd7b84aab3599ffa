/*
 * Shows notice items as full-width cards in one layout, forwarding each item and the shared
 * handler to its binding.
 */
package app.feed.adapter

import com.telretec.triple.BR
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.actions.PostCurationListener
import app.adapter.DiffBindingAdapter
import com.telretec.triple.R
import app.impression.ImpressionItemProvider
import app.servicemain.NoticeItem
import holder.BindingViewHolder
import share.BaseItem

class CardAdapter(
    private val handler: PostCurationListener
) : DiffBindingAdapter<NoticeItem>(BaseItem.diffCallback()), ImpressionItemProvider {

    /**
     * Under StaggeredGridLayoutManager this makes each card span every column. With any other
     * layout manager, or params of another type, the safe cast yields null and nothing changes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return super.onCreateViewHolder(parent, viewType).apply {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }
    }

    override fun getItemKey(position: Int) = getItem(position).itemKey

    override fun getItemLayout(item: NoticeItem) =
        R.layout.item_service_main_notice

    /**
     * No position is bound here, only the item and the handler.
     */
    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: NoticeItem, position: Int) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.notifier, handler)
    }
}
