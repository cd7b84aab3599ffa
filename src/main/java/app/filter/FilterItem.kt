package app.filter

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.io.Serializable

abstract class FilterItem(name: String?, clickEventHandler: FilterItemClickHandler) : Serializable {

    enum class FilterItemType {
        DYNAMIC, LOCATION, TYPE, CATEGORY, SORT, SCRAP, GEOTAG
    }

    abstract fun getType(): FilterItemType

    interface FilterItemClickHandler {
        fun onCategoryToggle(model: CategoryFilterItem, isOn: Boolean)
        fun onTypeClick(model: DynamicFilterItem, view: View)
        fun onGeotagClick(model: GeotagItem)
        fun onLocationClick(model: ScrapTabItem, view: View)
        fun onScrapToggle(model: DocumentTypeItem, isOn: Boolean)
        fun onSortChanged(poiListSort: SortItem)
        fun onDynamicClick(model: LocationItem)
    }

    /**
     * Excluded from Java serialization, so after deserialization this field is null despite its
     * non-null type.
     */
    @Transient
    private val clickEventHandler: FilterItemClickHandler = clickEventHandler

    fun getClickEventHandler() = clickEventHandler

    val nameField = ObservableField<String>()

    val selectedField = ObservableBoolean()

    init {
        nameField.set(name)
    }

    /**
     * A null name reads as an empty string.
     */
    open fun getName() = nameField.get() ?: ""

    fun setName(name: String) {
        this.nameField.set(name)
    }

    open fun setSelected(selected: Boolean) {
        this.selectedField.set(selected)
    }

}
