/*
 * Fetches recommendations from the view model and returns either the list or the caught failure as
 * a Result.
 */
package com.telretec.triple.feature.searchpoi.map

import app.spot.ListItem
import java.util.concurrent.CancellationException

class PopularOrRecommendationLoader(
    private val viewModel: SearchPoiMapViewModel
) {
    suspend operator fun invoke(): Result<List<ListItem>> {
        val result = runCatching {
            viewModel.fetchRecommendations()
        }.onFailure {
            // A cancellation skips the handler but still comes back as a failed Result.
            if (it !is CancellationException) {
                viewModel.errorHandler.invoke(it)
            }
        }
        return result
    }
}
