/*
 * Shows Recommendation2 entries in a diffing data-binding list, choosing a layout per subtype.
 * Each row binds the item, the shared listener and its 1-based position, and a long press reports
 * the item to the listener.
 */
package app.feature.selection

import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import app.di2.ResourceIdTable
import share.BaseItem

class PlanItemAdapter(
    private val handler: RecommendationListener
) : DiffBindingAdapter<Recommendation2>(BaseItem.diffCallback()) {

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: Recommendation2, position: Int) {
        // Data-binding variable ids for the item, the handler and the 1-based position
        binding.setVariable(49, item)
        binding.setVariable(31, handler)
        binding.setVariable(64, position + 1)
        // Returning true consumes the long press, and the listener gets the same 1-based position
        // as the binding.
        binding.root.setOnLongClickListener {
            handler.onItemLongClick(item, position + 1)
            true
        }
    }

    /**
     * The when has no else branch, so it must cover every Recommendation2 subtype.
     */
    override fun getItemLayout(item: Recommendation2): Int =
        when (item) {
            is Recommendation2.FlightRecommendation -> ResourceIdTable.item_trip_plan_self_package_air
            is Recommendation2.HotelRecommendation2 -> ResourceIdTable.item_trip_plan_self_package_hotel
            is Recommendation2.TnaRecommendation2 -> ResourceIdTable.item_trip_plan_self_package_tna
            is Recommendation2.MoreRecommendation -> ResourceIdTable.item_trip_plan_self_package_more
        }
}
