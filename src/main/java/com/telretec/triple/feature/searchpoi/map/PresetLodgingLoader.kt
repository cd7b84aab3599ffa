/*
 * Fetches lodgings from the view model and returns the list or the caught failure as a Result;
 * failures other than cancellation also reach the error handler.
 */
package com.telretec.triple.feature.searchpoi.map

import app.spot.ListItem
import java.util.concurrent.CancellationException

class PresetLodgingLoader(
    private val viewModel: SearchPoiMapViewModel
) {
    suspend operator fun invoke(): Result<List<ListItem>> {
        val result = runCatching {
            viewModel.fetchLodgings()
        }.onFailure {
            if (it !is CancellationException) {
                viewModel.errorHandler.invoke(it)
            }
        }
        return result
    }
}
