package talvevex

import com.telretec.triple.api.model.response.trip.plans.ModificationType

/**
 * Receives count-time progress, each status change as an old/new pair, and the list of changed
 * modification types.
 */
interface PlanningStatusObserver {

    fun onCountTimeChanged(statusCountTime: Long, maxDurationCountTime: Long)

    fun onStatusChanged(preStatus: PlanStatus, newStatus: PlanStatus)

    fun onModificationTypesChanged(changedTypes: List<ModificationType>)
}
