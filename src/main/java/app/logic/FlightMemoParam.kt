/*
 * Trip memo with optional photo ids, tied to a flight schedule id.
 */
package app.logic

data class FlightMemoParam(val scheduleId: Long, override val memo: String, override val photoIds: List<String>?) :
    TripMemo(memo, photoIds)
