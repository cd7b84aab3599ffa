package app.feature.title

import app.feature.selection.PlanItem

/**
 * Actions of the trip planning screen that its day list and panels report.
 */
interface PlanEventHandler {

    fun onAddPlan()

    fun onMapOpen()

    fun onItemClick(item: PlanItem)

    fun onPlanTap(item: PlanItem)

    fun onPlanDelete(item: PlanItem)

    fun onPlanRemove(item: PlanItem)

    fun onPlanDetail(item: PlanItem)

    fun onPlanBookmark(item: PlanItem)

    fun onPlanStart(item: PlanItem)

    fun onPlanEdit(item: PlanItem)

    fun onPlanChecked(item: PlanItem, checked: Boolean)
}
