package talvevex

import app.feature.selection.ButtonsItem
import app.feature.selection.FlightItem
import app.feature.selection.PlanItem
import app.feature.selection.PlanSelfPackageUiModel
import app.feature.selection.PlanTitleUiModel
import app.feature.selection.TooltipPlanItem
import app.feature.title.PlanDragAdapter
import com.telretec.triple.api.model.response.FlightSchedule
import com.telretec.triple.api.model.response.selfpackage.RecommendationType

/**
 * Applies list edits to [PlanDragAdapter] and keeps each day's ButtonsItem
 * flags in sync with the adapter's contents.
 */
class ItineraryEditor(private val adapter: PlanDragAdapter) {
    /** Item that [resetPlans] inserts again after replacing the adapter's snapshot. */
    private var pendingItem: PlanSelfPackageUiModel? = null

    /** Index of [day]'s ButtonsItem or hotel recommendation, whichever comes first. */
    private fun findDayAnchorIndex(day: Int): Int =
        adapter.items.indexOfFirst { item ->
            item.day.get() == day && (
                item is ButtonsItem ||
                    item is PlanSelfPackageUiModel && item.recommendationType == RecommendationType.HOTEL)
        }

    /** Flight recommendations go just below the day title. Otherwise, right above the day's anchor. */
    private fun resolveInsertIndex(plan: PlanItem): Int {
        val day = plan.dayValue
        if (plan is PlanSelfPackageUiModel && plan.recommendationType == RecommendationType.AIR_DOMESTIC  || plan is PlanSelfPackageUiModel && plan.recommendationType == RecommendationType.AIR_INTERNATIONAL) return findDayBoundaryIndex(day)
        // Place the new plan right above the day's ButtonsItem or hotel recommendation.
        return findDayAnchorIndex(day)
    }

    /** The index just after [day]'s title item and the flight recommendations below it. */
    private fun findDayBoundaryIndex(day: Int): Int {
        return adapter.items.indexOfFirst { day == it.dayValue && it !is PlanTitleUiModel && (it !is PlanSelfPackageUiModel  || (it as?  PlanSelfPackageUiModel)?.recommendationType != RecommendationType.AIR_DOMESTIC && (it as?  PlanSelfPackageUiModel)?.recommendationType != RecommendationType.AIR_INTERNATIONAL)}
    }

    private fun getPlansOnDay(day: Int): List<PlanItem> {
        return adapter.items.filter { it.day.get() == day && it.isSelectable2() }
    }

    private fun insertPlansAt(day: Int, planList: List<PlanItem>) {
        adapter.insertAll(findDayAnchorIndex(day), planList)
    }

    private fun removePlansFromAdapter(planList: List<PlanItem>) {
        adapter.removeAll(planList)
    }

    /**
     * (Re)computes the flags on a day's ButtonsItem from the current contents.
     * [showRestoreButton] is applied only when it is non-null.
     */
    private fun refreshDayState(day: Int, showRestoreButton: Boolean? = null) {
        val buttons = adapter.items.filterIsInstance<ButtonsItem>().firstOrNull { it.dayValue == day } ?: return
        // Passing null leaves the empty flag as it was; setPlansChecked relies on this to keep the
        // restore button.
        if (showRestoreButton != null) {
            buttons.empty.set(showRestoreButton)
        }
        buttons.locationPlans.set(adapter.items.any { it.dayValue == day && it.isExpanded() })
        buttons.actualPlans.set(adapter.items.any { it.dayValue == day && it.isSelectable2() })
        val planList = adapter.items.filter { it.dayValue == day && it.isSelectable2() }
        // A day with no selectable plans counts as all pinned, so dayVisible is true for an empty
        // day.
        val allPinned = planList.isEmpty() || planList.all { it.pinned.get() }
        buttons.dayVisible.set(allPinned)
    }

    fun getPlanPosition(plan: PlanItem): Int {
        return adapter.indexOf(plan)
    }

    /** Inserts [planList] at their resolved positions and refreshes each affected day's ButtonsItem. */
    fun insertPlans(planList: List<PlanItem>) {
        for (item in planList) {
            // The index is resolved again for each item after the previous insert. Same-day plans
            // inserted above the anchor therefore keep their list order.
            val position = resolveInsertIndex(item)
            adapter.insert(position, item)
        }
        val affectedDays = planList.map { it.dayValue }.distinct()
        // Every insert hides the restore button on each affected day.
        affectedDays.forEach { refreshDayState(it, false) }
    }

    /**
     * Moves [planList] from their source days to [toDay], then refreshes the
     * ButtonsItem of both the source days and the destination day.
     *
     * Source days are captured before each plan's day is reassigned.
     */
    fun movePlansToDay(planList: List<PlanItem>, toDay: Int) {
        // Plans are removed before being reinserted, so a plan already on toDay is not listed
        // twice and the anchor index excludes the moved plans.
        val affectedDays = planList.map { it.dayValue }.distinct()
        removePlansFromAdapter(planList)
        planList.forEach { plan ->
            plan.day.set(toDay)
        }
        // All moved plans go as one block above toDay's anchor in list order. Unlike insertPlans,
        // flight recommendations get no special placement here.
        insertPlansAt(toDay, planList)
        affectedDays.forEach { refreshDayState(it, false) }
        // The destination gets a separate refresh only when it isn't also a source, so it is never
        // refreshed twice.
        if (toDay !in affectedDays) refreshDayState(toDay, false)
    }

    /** Refresh plan around [atPosition]('s day) and [targetItem]('s day)*/
    fun refreshAroundItem(atPosition: Int, targetItem: PlanItem) {
        // An out-of-range position is skipped, and only the target's day is refreshed.
        adapter.items.getOrNull(atPosition)?.let { refreshDayState(it.dayValue, false) }
        refreshDayState(targetItem.dayValue, false)
    }

    fun removePlan(plan: PlanItem) {
        adapter.remove(plan)
        refreshDayState(plan.dayValue, false)
    }

    fun removePlans(planList: List<PlanItem>) {
        adapter.removeAll(planList)
        val affectedDays = planList.map { it.dayValue }.distinct()
        affectedDays.forEach { refreshDayState(it, false) }
    }

    /** Replaces [day]'s selectable plans with [planList], then sets the restore button to [canRestore]. */
    fun replacePlansOnDay(day: Int, planList: List<PlanItem>, canRestore: Boolean) {
        // The current plans are gathered by the day they have now, before planList is reassigned
        // to that day.
        removePlansFromAdapter(getPlansOnDay(day))
        // Day is set before inserting so the refresh below counts these plans for this day.
        planList.forEach { plan ->
            plan.day.set(day)
        }
        insertPlansAt(day, planList)
        refreshDayState(day, canRestore)
    }

    /** Applies [checked] to every plan in [planList] and refreshes the flag on each affected day's ButtonsItem. */
    fun setPlansChecked(planList: List<PlanItem>, checked: Boolean) {
        planList.forEach { plan ->
            plan.pinned.set(checked)
        }
        planList.map { it.dayValue }.distinct().forEach { refreshDayState(it) }
    }

    /** Restores [planList] as the adapter's snapshot, and inserts the pending item again if one is set. */
    fun resetPlans(planList: List<PlanItem>) {
        adapter.replaceAll(planList)
        // The pending item is placed on top of the restored snapshot at its resolved position, and
        // its day is refreshed.
        pendingItem?.let { insertPlans(listOf(it)) }
    }

    /** Removes all self-package and tooltip items from the list. */
    fun clearRecommendations() {
        adapter.removeAll(adapter.items.filterIsInstance<PlanSelfPackageUiModel>())
        adapter.removeAll(adapter.items.filterIsInstance<TooltipPlanItem>())
    }

    /** Updates a [FlightItem]'s [FlightSchedule] in place, if a flight item with [planId] exists. */
    fun updateFlightSchedule(planId: Long, flightSchedule: FlightSchedule) {
        val item = adapter.items.asSequence().filterIsInstance<FlightItem>().firstOrNull { it.planId == planId } ?: return
        item.schedule = flightSchedule
        // The schedule changes in place, so the row is redrawn explicitly.
        adapter.notifyItemChanged(adapter.indexOf(item))
    }

    /** Swaps the adapter's existing item for the same plan with [plan], for simple replacement. */
    fun restorePlan(plan: PlanItem) {
        val index = adapter.items.indexOfFirst { it.planId == plan.planId && it.type == plan.type }
        adapter.replaceAt(index, plan)
        refreshDayState(plan.dayValue, false)
    }

    /**
     * Remembers [item] as the pending item and, when [showUp] is true, puts it in place of the
     * currently shown self-package item (or removes that item when [item] is null).
     */
    fun showPendingItem(item: PlanSelfPackageUiModel?, showUp: Boolean) {
        // Stored even when not shown, so a later resetPlans still inserts it.
        pendingItem = item
        if (!showUp) return
        val prevItem = adapter.items.filterIsInstance<PlanSelfPackageUiModel>().firstOrNull()
        if (item == null) {
            prevItem?.let { removePlan(it) }
        } else {
            when {
                // An equal item is swapped in place instead of moved, keeping its position.
                prevItem == item -> adapter.replace(prevItem, item)
                prevItem == null -> insertPlans(listOf(item))
                else -> {
                    adapter.remove(prevItem)
                    insertPlans(listOf(item))
                }
            }
        }
    }
}
