/*
 * Shows a list of DayButton rows with one fixed layout and binds each button and the shared
 * listener into its row. Rows are diffed with BaseItem's diff callback.
 */
package app.itinerary.adapter

import app.adapter.DiffBindingAdapter
import androidx.databinding.ViewDataBinding
import com.telretec.triple.feature.itinerary.DayButton
import com.telretec.triple.feature.itinerary.ItineraryItemListener
import resources.BR
import resources.R
import share.BaseItem

class ItineraryFooterAdapter(
    private val handler: ItineraryItemListener?
) : DiffBindingAdapter<DayButton>(BaseItem.diffCallback()) {

    override fun bindItem(
        binding: ViewDataBinding,
        viewType: Int,
        item: DayButton,
        position: Int
    ) {
        binding.setVariable(BR.item, item)
        // The handler may be null and is bound as given, which leaves the layout's handler
        // variable null in that case.
        binding.setVariable(BR.handler, handler)
    }

    override fun getItemLayout(item: DayButton): Int = R.layout.item_itinerary_editor_day_button_item
}
