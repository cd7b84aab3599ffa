/*
 * Presents one Category as a selectable filter row whose icon URL follows its selected state.
 * Clicking flips the selection and reports it to the shared click handler. Analytics logging adds
 * the row's name and state to the caller's parameters.
 */
package app.filter

import android.view.View
import androidx.databinding.ObservableField
import analytics3.FaParam
import app.analytics3.SessionStore
import app.logic.AnalyticsTracker
import com.telretec.triple.api.model.response.Category

class CategoryFilterItem(
    val category: Category,
    handler: FilterItem.FilterItemClickHandler,
    selectedCategoryId: String?,
) : FilterItem(category.name, handler) {

    override val filterType get() = FilterItemType.CATEGORY

    val iconUrl = ObservableField<String>()

    override var isSelected: Boolean
        get() = super.isSelected
        set(selected) {
            super.isSelected = selected
            // Reads selectedField after super has written it, so the on or off icon always matches
            // the new state.
            iconUrl.set(if (selectedField.get()) category.onIconUrl else category.offIconUrl)
        }

    init {
        // Must stay after iconUrl's declaration, because the setter writes to iconUrl.
        this.isSelected = category.id == selectedCategoryId
    }

    fun onClick(view: View) {
        isSelected = !selectedField.get()
        clickEventHandler.onCategoryToggle(this, selectedField.get())
    }

    fun trackFilterAnalytics(analytics: AnalyticsTracker, action: String, faParam: FaParam) {
        // Nothing is logged without a screen category.
        val screenCategory = SessionStore.screenCategory ?: return
        analytics.logCategoryAction(
            screenCategory,
            action,
            faParam.merge(
                FaParam(
                    "filter_name" to nameField.get(),
                    "selected" to selectedField.get()
                )
            )
        )
    }

}
