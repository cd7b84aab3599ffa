/*
 * Lists three memo kinds: trip, flight and checklist. Their declaration order sets their ordinal
 * values.
 */
package app.trip.model2

enum class MemoType {
    TRIP_MEMO,
    FLIGHT_MEMO,
    CHECKLIST_MEMO
}
