/*
 * Drives a filter header. hasSelection is true when dataFilter's modelList is non-empty. The
 * adapter binds each TagFilterGroup into the header filter layout and forwards a tap on its row to
 * handler.onTagUpdated with that group.
 */
package app.feature.item

import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import app.adapter.BaseBindingAdapter
import listener.TagSortListener
import app.R
import app.view.setOnSingleClickListener

class UserItineraryListPresenter(
    val dataFilter: ItineraryListFilter,
    val handler: TagSortListener
) {

    val hasSelection = object : ObservableBoolean(dataFilter.modelList) {
        override fun get(): Boolean {
            return dataFilter.modelList.get().isNullOrEmpty().not()
        }
    }

    val adapter = object : BaseBindingAdapter<TagFilterGroup>() {
        override fun getLayoutRes(viewType: Int): Int {
            return R.layout.item_lounge_itinerary_header_filter
        }

        override fun bindItem(binding: ViewDataBinding, viewType: Int, item: TagFilterGroup) {
            binding.setVariable(49, item)
            binding.root.setOnSingleClickListener {
                handler.onTagUpdated(item)
            }
        }
    }
}
