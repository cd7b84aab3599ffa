package talvevex

import com.telretec.triple.api.model.response.trip.plans.ModificationType

/**
 * onCountTimeChanged arrives once per second on the UI thread. The other callbacks are skipped
 * while notification is suppressed.
 * Receives count-time progress, each status change as an old/new pair, and the list of changed
 * modification types.
 */
interface PlanningStatusObserver {
    /**
     * 타이머 갱신 시마다 호출
     */
    fun onCountTimeChanged(statusCountTime: Long, maxDurationCountTime: Long)

    /**
     * 권한 유무가 변경될 시 호출
     */
    fun onStatusChanged(previousStatus: PermissionStatus, currentStatus: PermissionStatus)

    /**
     * 편집 타입 변경 시 호출
     */
    fun onModificationTypesChanged(changedTypes: List<ModificationType>)
}
