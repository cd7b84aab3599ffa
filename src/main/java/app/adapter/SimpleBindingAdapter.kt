package app.adapter

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

/**
 * Use this if a single layout type is assigned to an adapter,
 * and binding process is same for all items except single layout.
 * @param layoutId - RESOURCE ID of layout
 * @param variableId - BR.variable of layout
 */
open class SimpleBindingAdapter<T>(
        @param:LayoutRes private val layoutId: Int,
        private val variableId: Int
) : BaseBindingAdapter<T>() {

    /**
     * Every item is set to one variable, so the layout must declare variableId; viewType is
     * ignored.
     */
    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: T) {
        binding.setVariable(variableId, item)
    }

    /**
     * Every view type uses the same layout.
     */
    override fun getLayoutRes(viewType: Int): Int {
        return layoutId
    }

}
