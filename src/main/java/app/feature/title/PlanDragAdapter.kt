package app.feature.title

import androidx.databinding.ViewDataBinding
import app.adapter.BaseBindingAdapter
import app.feature.selection.PlanItem
import app.feature.selection.PlanningUiModel

/**
 * Rows of the trip planning screen's plan list (day titles, plans, buttons, recommendations). Each
 * row's layout comes from its item; rows are moved by drag (PlanItemTouchCallback) and edited in
 * place by ItineraryEditor.
 */
class PlanDragAdapter(val planningUiModel: PlanningUiModel) : BaseBindingAdapter<PlanItem>() {

    /** Receives the rows' clicks; set by the screen. */
    var eventHandler: PlanEventHandler? = null

    override fun getItemViewType(position: Int): Int = getItem(position)?.layoutId ?: 0

    override fun getLayoutRes(viewType: Int): Int = viewType

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: PlanItem) {
        // Data binding variables: item, handler, the planning screen's state
        binding.setVariable(49, item)
        binding.setVariable(31, eventHandler)
        binding.setVariable(63, planningUiModel)
    }
}
