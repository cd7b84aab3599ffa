/*
 * Shows a dialog that slides in from the bottom and lets the user pick either one distance range
 * or a set of geotag areas for a location filter, then reports that choice to a listener.
 * buildItems reads back the arguments written by the factory and builds one range row followed by
 * one row per geotag. The inner adapter binds these rows and wires up their selection handlers.
 * The choice is kept in selectedRange and selectedGeotags, and each handler clears the other
 * field. The confirm button slides in while any row is selected, summarises the choice, and on
 * click passes both fields to the listener and closes.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import app.R
import app.adapter.BaseBindingAdapter
import app.animation.ViewAnimator
import app.binding2.ListBinding
import app.config.Destination
import app.extension2.orZero
import app.filter.FilterItem
import app.filter.LocationItem
import app.logic.LocationLogic
import app.util.DistanceUtils
import app.view.setOnSingleClickListener
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.view.widget.RangeSeekBar

class LocationFilterFragment : SlideDialogFragment<ListBinding>(), BaseDialogFragment.DialogCallbacksListener {

    companion object Factory {
        /**
         * The filter and the destination are stored under the same keys that buildItems reads
         * back.
         */
        fun create(poiLocationFilter: LocationItem, destination: Destination): LocationFilterFragment {
            return LocationFilterFragment().apply {
                val args = Bundle()

                args.putSerializable("poiFilterModel", poiLocationFilter)
                args.putSerializable("destination", destination)

                arguments = args
            }
        }
    }

    /**
     * Must be assigned before the rows are built, because buildItems reads the last location from
     * it; reading it while unset throws.
     */
    lateinit var locationLogic: LocationLogic

    private var onSelectedListener: OnSelectedListener? = null
    /**
     * These start null and are filled only by the adapter's handlers, not from the model's initial
     * selection.
     */
    private var selectedGeotags: List<NamedGeotag>? = null
    private var selectedRange: Int? = null

    fun setOnSelectedListener(onSelectedListener: OnSelectedListener?) {
        this.onSelectedListener = onSelectedListener
    }

    override fun getEdge(): SlideDialogFragment.Edge {
        return SlideDialogFragment.Edge.BOTTOM
    }

    private fun getLayoutId(): Int {
        return R.font.location_filter_dialog
    }

    override fun createBinding(parent: ViewGroup?): ListBinding {
        return ListBinding.inflate(layoutInflater, parent, false)
    }

    override fun onPrepareView() {
        binding.selectionButton.setOnSingleClickListener { onSelectionButtonClick(it) }
    }

    /**
     * The adapter is filled once, with the rows from buildItems.
     */
    override fun onBindComplete() {
        val adapter = SelectionAdapter()
        adapter.addAll(buildItems())
        binding.recyclerView.adapter = adapter
    }

    private fun buildItems(): List<SelectableItem2> {
        val model = arguments?.getSerializable("poiFilterModel") as? LocationItem
        val destination = arguments?.getSerializable("destination") as? Destination

        // Return no items and close the dialog if the arguments are missing or not a location filter
        if (model == null || destination == null || model.filterType != FilterItem.FilterItemType.LOCATION) {
            dismissSafely()
            return listOf()
        }
        // The range row is told whether the last known location lies inside the destination.
        val isInsideDestination = destination.isInside(locationLogic.getLastLocation2())

        val result = mutableListOf<SelectableItem2>()

        val isRangeSelected = model.getSelectedRange() != null

        val rangeItem = SelectableItem2.RangeItem(model.getRangeList(), model.getSelectedRange(), isInsideDestination, isRangeSelected)
        result.add(rangeItem)

        val selectedTags = model.getSelectedGeotags()
        // With no range and no selected tags, the all-areas row, a geotag with a blank id, starts
        // selected; for tags [blank, A, B] with nothing selected, only the blank one is on.
        val isAllAreasSelected = !isRangeSelected && selectedTags.isNullOrEmpty()
        model.getGeotagList().forEach {
            // A geotag counts as selected only when both id and type match a selected tag; a null
            // selectedTags gives false.
            val isSelected = if (isAllAreasSelected) it.id.isBlank() else selectedTags?.any { tag -> it.id == tag.id && it.type == tag.type } ?: false
            val geotagItem = SelectableItem2.GeotagItem(it, isSelected)
            result.add(geotagItem)
        }
        return result
    }

    /**
     * Either argument may be null; the dialog closes after reporting.
     */
    private fun onSelectionButtonClick(button: View) {
        onSelectedListener?.onSelected(selectedGeotags, selectedRange)
        dismissSafely()
    }

    private fun updateButtonText() {
        // The local copies let the mutable fields be smart-cast inside the when branches.
        val selectedRangeCopy = selectedRange
        val selectedGeotagsCopy = selectedGeotags
        // Range text takes priority. One geotag shows its name, and several show the first name
        // plus the number of others, so three areas give the first name and 2. Null or empty falls
        // to the all-areas text.
        binding.selectionButton.text = when {
            selectedRangeCopy != null -> {
                getString(R.string.u12_3_1po_popup_button_area_distance, DistanceUtils.formatDistance(selectedRange.orZero().toFloat()))
            }
            selectedGeotagsCopy != null && selectedGeotagsCopy.size == 1 -> {
                getString(R.string.u12_3_1po_popup_button_area_name, selectedGeotagsCopy[0].name)
            }
            selectedGeotagsCopy != null && selectedGeotagsCopy.size > 1 -> {
                getString(R.string.u12_3_1po_popup_button_areas, selectedGeotagsCopy[0].name, selectedGeotagsCopy.size - 1)
            }
            else -> {
                getString(R.string.u12_3_1po_popup_button_area_all)
            }
        }
    }

    /**
     * When any row is selected, this slides the button in and refreshes its text. When none is
     * selected, it slides the button out and keeps the old text. The visibility check stops the
     * animation from replaying on a button already in that state.
     */
    private fun SelectionAdapter.updateButtonVisibility() {
        val button = binding.selectionButton
        val items = items
        val isVisible = button.isVisible
        val hasSelectedItems = items.any { it.selected.get() }

        if (hasSelectedItems) {
            if (!isVisible) {
                ViewAnimator.slideIn(button)
            }
            updateButtonText()
        } else {
            if (isVisible) {
                ViewAnimator.slideOutToBottom(button)
            }
        }
    }

    inner class SelectionAdapter : BaseBindingAdapter<SelectableItem2>() {

        override fun getLayoutRes(viewType: Int): Int {
            // The view type is the layout resource id itself, so getItemViewType picks the layout
            // directly.
            return viewType
        }

        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            return when (item) {
                is SelectableItem2.RangeItem -> R.layout.item_poi_filter_range_list
                else -> R.layout.item_poi_filter_geotag_list
            }
        }

        override fun bindItem(binding: ViewDataBinding, viewType: Int, item: SelectableItem2) {
            binding.setVariable(101, item)
            // Rows that are not enabled are bound for display only and get no handlers.
            if (item.isEnabled) {
                val geotagItems = items.filter { it is SelectableItem2.GeotagItem }
                // first() throws if there is no range row; buildItems adds exactly one whenever it
                // adds any rows.
                val rangeItem = items.filter { it is SelectableItem2.RangeItem }.first() as SelectableItem2.RangeItem

                when (item) {
                    is SelectableItem2.RangeItem -> {

                        val rangeSeekBar = binding.root.findViewById<RangeSeekBar>(R.id.range_seek_bar)
                        // Picking a range makes it the only choice: geotags are cleared in the
                        // field and on every geotag row, the range is stored, and then the button
                        // is refreshed.
                        rangeSeekBar.setRangeList(ArrayList(item.rangeList), item.selectedRange) {

                            selectedGeotags = null

                            item.setSelected(true)
                            selectedRange = it

                            geotagItems.forEach {
                                (it as SelectableItem2.GeotagItem).setSelected(false)
                            }

                            updateButtonVisibility()
                        }
                    }
                    is SelectableItem2.GeotagItem -> {
                        binding.root.setOnSingleClickListener {
                            selectedRange = null

                            // This toggles the row. Turning on all areas turns off every single
                            // area, and turning on a single area turns off all areas. Turning a
                            // row off leaves the other rows as they are.
                            val wasSelected = item.selected.get()
                            val isSelected = !wasSelected
                            // Selecting "all areas" clears the single areas, selecting a single area clears "all areas"
                            if (item.isAllAreas && !wasSelected) {

                                geotagItems.filterNot {
                                    (it as SelectableItem2.GeotagItem).isAllAreas
                                }
                                        .forEach {
                                            (it as SelectableItem2.GeotagItem).setSelected(wasSelected)
                                        }
                            } else if (!item.isAllAreas && !wasSelected) {

                                val allAreasItem = geotagItems.firstOrNull { (it as SelectableItem2.GeotagItem).isAllAreas } as SelectableItem2.GeotagItem?
                                allAreasItem?.setSelected(wasSelected)
                            }
                            item.setSelected(isSelected)

                            // The selection is rebuilt from the row states without the all-areas
                            // row, so choosing all areas gives an empty list rather than null.
                            selectedGeotags = geotagItems.filterNot { (it as SelectableItem2.GeotagItem).isAllAreas }
                                    .filter { (it as SelectableItem2.GeotagItem).selected.get() }
                                    .map { (it as SelectableItem2.GeotagItem).geotag }
                            // Any geotag click also resets the range row and redraws it with no
                            // selected range.
                            rangeItem.setSelected(false)
                            rangeItem.selectedRange = null
                            notifyItemChanged(indexOf(rangeItem))

                            updateButtonVisibility()
                        }
                    }
                }
            }
        }
    }

    /**
     * At most one argument is non-null, since each selection handler clears the other field.
     */
    interface OnSelectedListener {
        fun onSelected(geotags: List<NamedGeotag>?, range: Int?)
    }
}
