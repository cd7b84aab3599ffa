package com.telretec.triple.feature.searchpoi.map

import app.spot.Spot
import kotlin.coroutines.cancellation.CancellationException

class TripPlanDeferredLoader(
    private val viewModel: SearchPoiMapViewModel
) {
    suspend operator fun invoke(): Result<List<Spot>> {
        // Every failure other than cancellation goes to the exception handler and also comes back in the Result.
        val result = runCatching {
            viewModel.fetchTripPlanSpots()
        }.onFailure {
            if (it is CancellationException) throw it
            viewModel.errorHandler.invoke(it)
        }
        return result
    }
}
