package com.telretec.triple.feature.searchpoi.map

import app.spot.ListItem

class PopularOrRecommendationDeferredLoader(
    private val viewModel: SearchPoiMapViewModel
) {
    suspend operator fun invoke(): Result<List<ListItem>> {
        // Any failure is passed to the exception handler and also returned in the Result.
        val result = runCatching {
            viewModel.fetchRecommendations()
        }.onFailure {
            viewModel.errorHandler.invoke(it)
        }
        return result
    }
}
