package com.telretec.triple.feature.searchpoi.map

import app.spot.ListItem
import kotlin.coroutines.cancellation.CancellationException

class PopularOrRecommendationDeferredLoader(
    private val viewModel: SearchPoiMapViewModel
) {
    suspend operator fun invoke(): Result<List<ListItem>> {
        // Any failure other than cancellation is passed to the exception handler and also returned in the Result.
        val result = runCatching {
            viewModel.fetchRecommendations()
        }.onFailure {
            if (it is CancellationException) throw it
            viewModel.errorHandler.invoke(it)
        }
        return result
    }
}
