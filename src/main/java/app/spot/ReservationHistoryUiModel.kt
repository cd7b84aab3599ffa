/*
 * Wraps one ReservationHistory and exposes its fields for display, reparsing the date strings into
 * LocalDate on every access.
 */
package app.spot

import com.telretec.triple.api.model.response.Image
import com.telretec.triple.api.model.response.ReservationHistory
import com.telretec.triple.api.model.response.ResourceType
import java.time.LocalDate
import java.time.format.DateTimeFormatter

data class ReservationHistoryUiModel(private val history: ReservationHistory) {

    val checkInDate: LocalDate
        get() {
            // Hotels use the check-in value when present, else the confirmation time; every other
            // type uses the confirmation time.
            val dt = if (ResourceType.fromString(history.resourceType) == ResourceType.HOTEL) {
                history.hotelCheckIn ?: history.reservationConfirmedAt
            } else {
                history.reservationConfirmedAt
            }

            // Only the leading yyyy-MM-dd part is parsed, so a trailing time part is ignored.
            return LocalDate.parse(dt.take(10), DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        }

    val resourceName: String
        get() = history.resourceName

    val image: Image?
        get() = history.image

    val id: String
        get() = history.id

    /**
     * reservedAt must match this pattern exactly, with no offset or fraction, or parse throws; the
     * time part is dropped from the result.
     */
    val reservedDate: LocalDate
        get() = LocalDate.parse(history.reservedAt, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
}
