/*
 * Binds every PlanItem row into one fixed layout whatever the view type, handing each item and the
 * one shared ItemActionListener to the binding; a PlanItem carries only an observable selection
 * flag that starts false.
 */
package app.dialog

import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import app.adapter.BaseBindingAdapter
import app.di2.BR
import app.di2.R

class PlanAdapter (
    private val handler: ItemActionListener
) : BaseBindingAdapter<PlanAdapter.PlanItem>() {

    override fun getLayoutRes(viewType: Int) = R.layout.item_select_trip_not_selected

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: PlanItem) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.handler, handler)
    }

    class PlanItem {

        val selectedState = ObservableBoolean(false)
    }
}
