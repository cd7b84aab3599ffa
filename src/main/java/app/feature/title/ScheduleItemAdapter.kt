/*
 * Paged version of the schedule list: rows are diffed with BaseItem's callback, laid out by each
 * item's viewType, and bound with the item, which may be null, and the click handler.
 */
package app.feature.title

import androidx.databinding.ViewDataBinding
import app.adapter.PagingBindingAdapter
import share.BaseItem

class ScheduleItemAdapter(
        private val handler: ItemClickListener
) : PagingBindingAdapter<ScheduleItem>(BaseItem.diffCallback()) {

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ScheduleItem?, position: Int) {
        binding.setVariable(58, item)
        binding.setVariable(31, handler)
    }

    override fun getItemLayout(item: ScheduleItem) = item.viewType
}
