/*
 * Base for the filter rows: it holds the display name and the selection in data-binding
 * observables, plus a handler that receives row clicks. Subclasses report their type and may
 * override isSelected to react to selection changes.
 */
package app.filter

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.io.Serializable

abstract class FilterItem(name: String?, handler: FilterItemClickHandler) : Serializable {

    enum class FilterItemType {
        DYNAMIC, LOCATION, TYPE, CATEGORY, SORT, SCRAP, GEOTAG
    }

    abstract val filterType: FilterItemType

    interface FilterItemClickHandler {
        fun onCategoryToggle(model: CategoryFilterItem, isOn: Boolean)
        fun onDynamicClick(model: DynamicFilterItem, view: View)
        fun onLocationClick(model: LocationItem)
        fun onScrapTabClick(model: ScrapTabItem, view: View)
        fun onTypeToggle(model: DocumentTypeItem, isOn: Boolean)
        fun onSortChanged(poiListSort: SortItem)
        fun onGeotagClick(model: GeotagItem)
    }

    /**
     * Marked transient, so serializing an item leaves the handler out.
     */
    @Transient
    val clickEventHandler: FilterItemClickHandler = handler

    val nameField = ObservableField<String>()

    val selectedField = ObservableBoolean()

    init {
        nameField.set(name)
    }

    /**
     * Falls back to an empty string when no name was set.
     */
    open val name: String get() = nameField.get() ?: ""

    fun setName(name: String) {
        this.nameField.set(name)
    }

    open var isSelected: Boolean
        get() = selectedField.get()
        set(selected) {
            this.selectedField.set(selected)
        }

}
