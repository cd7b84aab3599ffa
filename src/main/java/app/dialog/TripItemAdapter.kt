package app.dialog

import androidx.databinding.ViewDataBinding
import app.BR
import app.adapter.PagingBindingAdapter
import share.BaseItem

class TripItemAdapter(private val handler: ItemActionListener) :
        PagingBindingAdapter<ScheduleItem>(BaseItem.diffCallback()) {

    /**
     * Binds the item and handler, and reports each TripItem to handler.onItemBound on every
     * bind.
     */
    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ScheduleItem?, position: Int) {
        binding.setVariable(BR.model, item)
        binding.setVariable(BR.handler, handler)
        (item as? ScheduleItem.TripItem)?.let { handler.onItemBound(it) }
    }

    /**
     * The layout is chosen per item, so each ScheduleItem subtype supplies its own view.
     */
    override fun getItemLayout(item: ScheduleItem): Int = item.getLayoutId()
}
