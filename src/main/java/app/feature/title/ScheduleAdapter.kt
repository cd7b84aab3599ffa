/*
 * Keeps a list of trip entries and section labels, where each item's view type is also its layout
 * resource. A POI set beforehand is passed to every trip entry created afterwards, so that entry's
 * days mark when the POI is closed. New entries go under a CURRENT or NEW label at the top, and
 * the label is added the first time.
 */
package app.feature.title

import androidx.databinding.ViewDataBinding
import app.adapter.BaseBindingAdapter
import app.feature.title.ScheduleItem.Label.LabelType
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Trip

class ScheduleAdapter(
        private val handler: ItemClickListener
) : BaseBindingAdapter<ScheduleItem>() {

    private var poi: POI? = null

    /**
     * The view type comes from ScheduleItem.viewType, which is already a layout resource, so it is
     * returned unchanged.
     */
    override fun getLayoutRes(viewType: Int) = viewType

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ScheduleItem) {
        binding.setVariable(58, item)
        binding.setVariable(31, handler)
    }

    fun addCurrentTrip(trip: Trip): ScheduleItem.Item {
        val newItem = ScheduleItem.Item(trip, poi)
                .apply { displayState = LabelType.CURRENT }

        items.asSequence().filterIsInstance<ScheduleItem.Item>()
                .find { it.displayState == LabelType.CURRENT }
                .let {
                    // With no current entry the list becomes [Label(CURRENT), newItem, ...];
                    // otherwise the first current entry found is replaced in place.
                    if (it == null) {
                        prepend(ScheduleItem.Label(LabelType.CURRENT))
                        insert(1, newItem)
                    } else {
                        set(items.indexOf(it), newItem)
                    }
                }
        return newItem
    }

    fun addNewTrip(trip: Trip): ScheduleItem.Item {
        val newItem = ScheduleItem.Item(trip, poi)
                .apply { displayState = LabelType.NEW }

        items.asSequence().filterIsInstance<ScheduleItem.Item>()
                .find { it.displayState == LabelType.NEW }
                .let {
                    if (it == null) {
                        prepend(ScheduleItem.Label(LabelType.NEW))
                        insert(1, newItem)
                    } else {
                        // Inserting at the first NEW entry's index puts the latest trip first:
                        // [Label(NEW), A] plus B gives [Label(NEW), B, A].
                        insert(items.indexOf(it), newItem)
                    }
                }
        return newItem
    }

    override fun getItemViewType(position: Int) = getItem(position)!!.viewType

    /**
     * Only entries built after this call use the POI; existing entries keep their days.
     */
    fun setPoi(poiToBeAdded: POI?) {
        poi = poiToBeAdded
    }
}
