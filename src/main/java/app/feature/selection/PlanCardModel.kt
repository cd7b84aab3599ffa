package app.feature.selection

import androidx.databinding.ObservableInt
import com.telretec.triple.api.model.response.ResourceType

/**
 * The plan-card members used for binding. title and resourceType may be null.
 */
interface PlanCardModel {
    val title: String?
    val stateObservable: ObservableInt
    val resourceType: ResourceType?
    fun isSelectable(): Boolean
    fun setExpanded(expanded: Boolean)
}
