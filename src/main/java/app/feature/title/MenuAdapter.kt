/*
 * Shows the fixed set of menu choices in one shared row layout, binding each row's menu entry and
 * the click handler through data binding.
 */
package app.feature.title

import androidx.databinding.ViewDataBinding
import app.adapter.BaseBindingAdapter
import app.di2.ResourceIdTable

class MenuAdapter(
        private val handler: MenuClickListener
) : BaseBindingAdapter<MenuItem2>() {

    init {
        // The order here is the on-screen order: add, edit, delete, hide.
        addAll(listOf(MenuItem2.AddMenuItem, MenuItem2.EditMenuItem, MenuItem2.DeleteMenuItem, MenuItem2.HideMenuItem))
    }

    override fun getLayoutRes(viewType: Int): Int {
        return ResourceIdTable.item_trip_planning_menu
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: MenuItem2) {
        binding.setVariable(49, item)
        binding.setVariable(31, handler)
    }
}
