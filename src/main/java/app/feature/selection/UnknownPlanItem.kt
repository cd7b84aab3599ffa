/*
 * Fallback row for plan types the factory does not map. It copies the plan's common fields through
 * PlanItem, is selectable but never expanded, and takes its icon size from a dimension resource.
 */
package app.feature.selection

import android.content.res.Resources
import app.di2.AppResources
import com.telretec.triple.api.model.response.Plan
import java.util.Date

class UnknownPlanItem(
    res: Resources,
    startDate: Date?,
    plan: Plan,
) : PlanItem(startDate, plan) {
    override val type: PlanItemType = PlanItemType.UNKNOWN

    override val layoutId: Int = com.telretec.triple.R.layout.item_day_planning_unknown

    private val selectable = true

    override fun isSelectable2(): Boolean = selectable

    private val expanded = false

    override fun isExpanded(): Boolean = expanded

    init {
        iconSize.set(res.getDimensionPixelSize(AppResources.DimenRes.planItemIconSize))
    }
}
