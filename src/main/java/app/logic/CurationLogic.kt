/*
 * Fetches curation lists through the injected client, wrapping each call in runCatching so errors
 * are logged and returned as a failed Result, not thrown.
 */
package app.logic

import api.CurationApi
import com.telretec.triple.api.model.response.FeaturedItem
import com.telretec.triple.api.model.response.QuickMenuItem
import app.logging.Logger
import javax.inject.Inject

class CurationLogic {

    @Inject
    lateinit var client: CurationApi

    suspend fun getFeaturedList(): Result<List<FeaturedItem>> {
        return runCatching { client.getFeaturedItems() }.onFailure {
            Logger.logError(it)
        }
    }

    suspend fun getServiceMainCurationsQuickMenu(): Result<List<QuickMenuItem>> {
        // Only the nested quick-link contents are returned, not the wrapping response.
        return runCatching { client.getQuickLinkCurations("unified").quickLink.contents }.onFailure {
            Logger.logError(it)
        }
    }
}
