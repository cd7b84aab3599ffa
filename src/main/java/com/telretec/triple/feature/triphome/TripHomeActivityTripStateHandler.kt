/*
 * Decides what to reload when connectivity becomes active, based on the view model's trip and
 * destination and the list controller's per-type emptiness.
 */
package com.telretec.triple.feature.triphome

import app.config.TripGeotag

class TripHomeActivityTripStateHandler(
    private val activity: TripHomeActivity,
) {

    suspend operator fun invoke(
        isActive: Boolean,
    ) {
        if (isActive.not()) return
        val trip = activity.viewModel.trip.value
        val destination = activity.viewModel.destination.value
        // Null when there is no destination or no built geotag has its id.
        val geotag = TripGeotag.buildTripGeotags(activity.viewModel.trip.value).find {
            it.id == destination?.destinationId
        }

        val isRegionCardListEmpty = activity.listController.isPagingTypeEmpty(TripHomePagingType.REGION_CARD)
        val currentPagingType = activity.listController.getPagingType()
        val isTripFeedEmpty = activity.listController.isPagingTypeEmpty(TripHomePagingType.TRIP_FEED)

        // Only the first match runs. A null trip reloads everything. An empty trip feed that is
        // the current type is repaged. An empty region card list loads by geotag, or else re-sends
        // the destination. Filled lists do nothing.
        when {
            trip == null -> {
                activity.loadTripAndDestination()
            }
            isTripFeedEmpty && currentPagingType == TripHomePagingType.TRIP_FEED -> {
                activity.setFeedListPaging(trip = trip)
            }
            isRegionCardListEmpty && geotag != null -> {
                activity.loadDestination(geotag = geotag)
            }
            isRegionCardListEmpty && destination != null -> {
                activity.viewModel.updateDestination(destination = destination)
            }
        }
    }
}
