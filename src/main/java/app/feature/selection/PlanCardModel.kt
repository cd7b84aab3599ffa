package app.feature.selection

import androidx.databinding.ObservableInt
import com.telretec.triple.api.model.response.ResourceType

/**
 * The plan-card members used for binding. resourceId and resourceType may be null.
 */
interface PlanCardModel {
    val resourceId: String?
    val rating: ObservableInt
    val resourceType: ResourceType?
    fun isSelectable(): Boolean
    fun setExpanded(expanded: Boolean)
}
