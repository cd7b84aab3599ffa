/*
 * Builds a memo request for a plan item: a FlightItem with a schedule gets a FlightMemoParam keyed
 * by its schedule id, and every other item gets a PlanMemoParam keyed by trip and plan ids.
 */
package app.logic

import app.feature.selection.FlightItem
import app.feature.selection.PlanItem

sealed class TripMemo(open val memo: String, open val photoIds: List<String>?) {
    companion object DEFAULT {
        fun create(vm: PlanItem, tripId: String, memo: String, photoIds: List<String>?): TripMemo {
            return if(vm is FlightItem && vm.schedule != null) {
                val flightScheduleId = vm.schedule?.flightScheduleId!!
                FlightMemoParam(flightScheduleId, memo, photoIds)
            } else {
                PlanMemoParam(tripId, vm.planId, memo, photoIds)
            }
        }
    }
}
