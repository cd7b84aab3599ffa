/*
 * Binds search result rows to data-binding layouts, and each item picks its own layout.
 * getItemViewType returns the item's layoutResId, and getLayoutRes hands that value back
 * unchanged, so the view type and the layout resource are the same number.
 */
package app.spot

import androidx.databinding.ViewDataBinding
import app.adapter.BaseBindingAdapter
import app.listener.SearchResultListener
import app.resources.BR
import app.resources.R

class PoiItemAdapter(
    private val fragmentUiModel: SearchResultFragmentUiModel,
    private val handler: SearchResultListener
) : BaseBindingAdapter<SearchResultItem>() {

    /**
     * Sets every binding variable first, then calls handler.onItemBound, so the listener sees the
     * item only after it is bound.
     */
    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: SearchResultItem) {
        binding.setVariable(BR.uiModel, fragmentUiModel)
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.eventHandler, handler)
        binding.setVariable(BR.layoutResId, indexOf(item))
        handler.onItemBound(item)
    }

    override fun getLayoutRes(viewType: Int): Int = viewType

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A null item falls back to the POI result layout.
        return if (item == null) R.layout.item_search_result_poi
        else {
            return item.layoutResId
        }
    }

}
