/*
 * Entries of a selection list: the selected flag is observable for data binding, and the enabled
 * flag is fixed when the entry is built. The private constructor limits subclasses to the two
 * nested classes.
 */
package app.dialog

import androidx.databinding.ObservableBoolean
import com.telretec.triple.api.model.response.NamedGeotag

abstract class SelectableItem2 private constructor(
    private val isEnable: Boolean,
    isSelected: Boolean
) {
    val selected = ObservableBoolean(isSelected)

    val isEnabled: Boolean
        get() = isEnable

    fun setSelected(isSelected: Boolean) {
        selected.set(isSelected)
    }

    /**
     * This entry is always enabled, and by default it counts as all areas when the geotag id is
     * empty.
     */
    class GeotagItem(
        val geotag: NamedGeotag,
        isSelected: Boolean,
        val isAllAreas: Boolean = geotag.id.isEmpty()
    ) : SelectableItem2(true, isSelected)

    class RangeItem(
        val rangeList: List<Int>,
        var selectedRange: Int?,
        isEnable: Boolean,
        isSelected: Boolean
    ) : SelectableItem2(isEnable, isSelected)
}
