package app.servicemain

import app.logic.TripTitleEventModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Applies changed trip titles to the trip cards.
 */
class TripUpdateCollector(private val viewModel: ServiceMainViewModel) : FlowCollector<TripTitleEventModel> {

    override suspend fun emit(value: TripTitleEventModel) {
        updateTripDates(value)
    }

    /**
     * Update trips to reflect the new trip title
     * 여행 정보를 업데이트하여 새로운 여행 제목을 반영합니다.
     *
     */
    private suspend fun updateTripDates(tripTitle: TripTitleEventModel) {
        // Non-trip items, including the previous add card, are dropped and one AddItemModel is
        // appended, so the add card always stays last and is never duplicated.
        viewModel.tripCards.update { items ->
            items.filterIsInstance<PlayerItemModel.TripItemModel>().map { item ->
                if (item.trip.id == tripTitle.tripId) {
                    item.copy(trip = item.trip.copy(tripTitle = tripTitle.tripTitle))
                } else {
                    item
                }
            } + PlayerItemModel.AddItemModel
        }
    }
}
