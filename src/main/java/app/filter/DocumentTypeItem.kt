/*
 * A filter chip for one DocumentType. Its label is resolved from the type's string resource. It
 * starts selected when the type equals the caller's selectedType, and each click toggles it and
 * reports the new state to the click handler.
 */
package app.filter

import android.view.View
import androidx.databinding.ObservableField
import app.analytics3.SessionStore
import com.telretec.triple.api.model.response.DocumentType
import app.ext.labelResId
import app.filter.FilterItem.FilterItemClickHandler
import app.filter.FilterItem.FilterItemType
import app.logic.AnalyticsTracker
import analytics3.FaParam
import app.util.ResourceText

class DocumentTypeItem(
    private val type: DocumentType,
    handler: FilterItemClickHandler,
    selectedType: DocumentType?,
) : FilterItem(
    name = ResourceText.resolve(type.labelResId),
    handler = handler,
) {

    init {
        // A null selectedType leaves every item unselected.
        isSelected = type == selectedType
    }

    override val filterType: FilterItemType
        get() = FilterItemType.TYPE

    private val selectedState = ObservableField<String>()

    fun onClick(view: View) {
        // The flip comes first, so onTypeToggle receives the state after the click.
        isSelected = selectedField.get().not()
        clickEventHandler.onTypeToggle(this, selectedField.get())
    }

    fun trackAction(tracker: AnalyticsTracker, action: String, param: FaParam) {
        // Without a screen category nothing is logged.
        val screenCategory = SessionStore.screenCategory ?: return

        tracker.logCategoryAction(
            screenCategory,
            action,
            param,
        )
    }

    fun getType(): DocumentType = type
}
