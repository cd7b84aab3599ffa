/*
 * Builds a one-row summary of a reservation list. One history is chosen as the main entry, its
 * display fields are read through ReservationHistoryUiModel, and the total number of histories is
 * kept alongside.
 */
package app.spot

import androidx.databinding.ObservableBoolean
import com.telretec.triple.api.model.response.ReservationHistory
import java.time.LocalDate

data class ReservationHistoriesUiModel(
    val recentDescription: String,
    val recentThumb: String?,
    val recentVisitDate: LocalDate,
    val recentOrderId: String,
    val recentPurchaseDate: LocalDate,
    val reservationCount: Int,
) {

    /**
     * Declared in the body, so it starts true and is left out of equals, hashCode and copy.
     */
    val visible = ObservableBoolean(true)

    companion object {
        // histories must not be empty, because first() throws on an empty list. An id with no
        // match also falls back to the first item.
        fun fromHistories(histories: List<ReservationHistory>, mainReservationId: String?): ReservationHistoriesUiModel {
            // 메인 reservationId 가 있다면 메인 예약 항목 사용, 없으면 목록의 첫 번째
            val mainHistory = mainReservationId?.let { reservationId ->
                histories.find { it.id == reservationId }
            } ?: histories.first()
            val historyUiModel = ReservationHistoryUiModel(mainHistory)

            return ReservationHistoriesUiModel(
                recentDescription = historyUiModel.resourceName,
                recentThumb = historyUiModel.image?.getSmallUrl(),
                recentVisitDate = historyUiModel.checkInDate,
                recentOrderId = historyUiModel.id,
                recentPurchaseDate = historyUiModel.reservedDate,
                reservationCount = histories.size
            )
        }
    }
}
