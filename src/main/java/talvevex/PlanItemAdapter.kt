package talvevex

import app.adapter.DiffBindingAdapter
import android.view.View
import androidx.databinding.ViewDataBinding
import app.listener.AirlineListener
import app.di2.ResourceIdTable
import share.BaseItem
import views.ViewClickHelper

/**
 * Day list adapter that keeps at most one day selected, tracked in selectedItem.
 */
class PlanItemAdapter(
    private val itemClickHandler: AirlineListener<DayViewModel>
) : DiffBindingAdapter<DayViewModel>(BaseItem.diffCallback()) {

    private var selectedItem: DayViewModel? = null

    override fun bindItem(
        binding: ViewDataBinding,
        viewType: Int,
        item: DayViewModel,
        position: Int
    ) {
        // The numeric id must match the variable declared in the planDayItem layout. Otherwise
        // setVariable returns false and the item is not bound.
        binding.setVariable(49, item)
        ViewClickHelper.setOnClick(binding.root) { view ->
            selectItemAndNotify(item, view)
        }
    }

    override fun getItemLayout(item: DayViewModel): Int {
        return ResourceIdTable.planDayItem
    }

    /**
     * The previous selection is cleared even when no item has this day, which leaves nothing
     * selected. If several items share a day, the first one wins.
     */
    fun selectDay(day: Int) {
        val currentSelected = selectedItem
        if (currentSelected != null) {
            currentSelected.getSelectedState()?.set(false)
        }
        val matchedItem = currentList.firstOrNull { it.getDay() == day }
        if (matchedItem != null) {
            matchedItem.getSelectedState().set(true)
            selectedItem = matchedItem
        }
    }

    /**
     * The old item is cleared before the new one is set, so only one item shows as selected.
     * Clicking the selected item again keeps it selected and still notifies the handler, which
     * runs after the state is updated.
     */
    private fun selectItemAndNotify(item: DayViewModel, view: View) {
        val currentSelected = selectedItem
        if (currentSelected != null) {
            currentSelected.getSelectedState()?.set(false)
        }
        item.getSelectedState().set(true)
        selectedItem = item
        itemClickHandler.onItemSelected(item)
    }

}
