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

    override fun getType() = FilterItemType.CATEGORY

    val iconUrl = ObservableField<String>()

    init {
        // Calls the override during construction. iconUrl must stay declared above this init
        // block, or the override would find it still null.
        setSelected(category.id == selectedCategoryId)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        iconUrl.set(if (selectedField.get()) category.onIconUrl else category.offIconUrl)
    }

    fun onClick(view: View) {
        // Flips the local state first, then reports the new value to the handler.
        setSelected(!selectedField.get())
        getClickEventHandler().onCategoryToggle(this, selectedField.get())
    }

    fun trackFilterAnalytics(analytics: AnalyticsTracker, action: String, faParam: FaParam) {
        // Nothing is logged without a session token.
        val sessionInfo = SessionStore.sessionToken ?: return
        analytics.logCategoryAction(
            sessionInfo = sessionInfo,
            action = action,
            params = faParam.merge(
                FaParam(
                    "filter_name" to nameField.get(),
                    "selected" to selectedField.get()
                )
            )
        )
    }

}
