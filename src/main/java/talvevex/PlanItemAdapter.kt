/*
 * Shows DayViewModel rows with the item_trip_plan_day layout and keeps at most one row marked
 * through each row's selectedState flag. A tap or a selectDay call clears the previous row's flag
 * before setting the new one. Only a tap passes the row on to itemClickHandler.
 */
package talvevex

import app.adapter.DiffBindingAdapter
import android.view.View
import androidx.databinding.ViewDataBinding
import app.listener.AirlineListener
import com.telretec.triple.R
import share.BaseItem

class PlanItemAdapter(
    private val itemClickHandler: AirlineListener<DayViewModel>
) : DiffBindingAdapter<DayViewModel>(BaseItem.diffCallback()) {

    /**
     * Row whose flag was set last, kept so the next selection can clear it.
     */
    private var selectedItem: DayViewModel? = null

    override fun bindItem(
        binding: ViewDataBinding,
        viewType: Int,
        item: DayViewModel,
        position: Int
    ) {
        binding.setVariable(49, item)
        binding.root.setOnClickListener { view ->
            selectItemAndNotify(item, view)
        }
    }

    override fun getItemLayout(item: DayViewModel): Int {
        return R.layout.item_trip_plan_day
    }

    fun selectDay(day: Int) {
        val currentSelected = selectedItem
        if (currentSelected != null) {
            currentSelected.selectedState.set(false)
        }
        // When no row has this day, the old flag stays cleared but selectedItem still refers to
        // that row.
        val matchedItem = currentList.firstOrNull { it.day == day }
        if (matchedItem != null) {
            matchedItem.selectedState.set(true)
            selectedItem = matchedItem
        }
    }

    private fun selectItemAndNotify(item: DayViewModel, view: View) {
        val currentSelected = selectedItem
        if (currentSelected != null) {
            currentSelected.selectedState.set(false)
        }
        item.selectedState.set(true)
        selectedItem = item
        itemClickHandler.onItemClick(item)
    }

}
