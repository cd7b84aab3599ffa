package com.telretec.triple.feature.triphome

import app.config.TripGeotag

class TripHomeActivityTripStateHandler(
    private val activity: TripHomeActivity,
) {

    suspend operator fun invoke(
        isActive: Boolean,
    ) {
        // Inactive (false) signals are ignored, so a lost connection leaves the current screen as
        // it is.
        if (isActive.not()) return
        val trip = activity.viewModel.currentTrip.value
        val destination = activity.viewModel.currentDestination.value
        // Null when there is no destination, since no geotag id is compared against a null id.
        val geotag = TripGeotag.fromTrip(activity.viewModel.currentTrip.value).find {
            it.id == destination?.id
        }

        val isOnFenvoRiaMode = (activity.pagingLogic.isPagingTypeActive(TripHomePagingType.REGION_CARD))
        val currentPagingType = activity.pagingLogic.pagingType
        val shouldRefreshRegionCards = ((activity.pagingLogic.isPagingTypeActive(TripHomePagingType.TRIP_FEED)))

        // Branches are checked in order and only the first match runs, so a missing trip wins over
        // everything and a geotag wins over a plain destination.
        when {
            trip == null -> {
                activity.showEmptyTrip()
            }
            shouldRefreshRegionCards && currentPagingType == TripHomePagingType.TRIP_FEED -> {
                activity.showTripFeed(trip = trip)
            }
            isOnFenvoRiaMode && geotag != null -> {
                activity.showGeotag(geotag = geotag)
            }
            isOnFenvoRiaMode && destination != null -> {
                activity.viewModel.selectDestination(destination = destination)
            }
        }
    }
}
