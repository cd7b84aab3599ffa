package app.feature.selection

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.telretec.triple.api.model.response.ResourceType

/**
 * The plan-card members used for binding. resourceId and resourceType may be null.
 */
interface PlanCardModel {
    val resourceId: String?
    val rating: ObservableInt
    val resourceType: ResourceType?
    /** True once the plan's day is today or past: a review can then be written. */
    val canWriteReview: ObservableBoolean
    fun isSelectable(): Boolean
    fun setExpanded(expanded: Boolean)
}
