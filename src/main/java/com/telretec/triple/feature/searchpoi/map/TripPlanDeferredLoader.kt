package com.telretec.triple.feature.searchpoi.map

import app.spot.Spot

class TripPlanDeferredLoader(
    private val viewModel: SearchPoiMapViewModel
) {
    suspend operator fun invoke(): Result<List<Spot>> {
        // Every failure goes to the exception handler and also comes back in the Result.
        val result = runCatching {
            viewModel.fetchTripPlanSpots()
        }.onFailure {
            viewModel.errorHandler.invoke(it)
        }
        return result
    }
}
