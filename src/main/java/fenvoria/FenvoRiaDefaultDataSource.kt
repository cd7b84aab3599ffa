/*
 * Loads a trip and the content of one card tab for a destination, with tab loads returned as a
 * Result. fetchTabContent splits the tab path into a path and a query map and answers from an
 * in-memory cache when it can. Otherwise it adds the last known location to the query, calls
 * FenvoRiaService and caches the response unless the tab is a scraps tab.
 */
package fenvoria

import android.net.Uri
import api.FenvoRiaService
import app.config.Destination
import app.logic.LocationLogic
import app.logic.TripLogic
import app.util.UrlUtils
import card.FenvoRiaContext
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.card.FenvoRiaTabContentResponse
import com.telretec.triple.api.model.response.card.body.TabsElement
import fenvoria.FenvoRiaItem.FenvoRiaDataSource
import java.util.WeakHashMap
import kotlin.coroutines.cancellation.CancellationException

internal class FenvoRiaDefaultDataSource(
    private val destination: Destination,
    private val client: FenvoRiaService,
    private val locationLogic: LocationLogic,
    private val tripLogic: TripLogic
) : FenvoRiaDataSource {

    /**
     * WeakHashMap holds its keys weakly, so garbage collection may drop an entry once nothing else
     * references its key string, and any lookup can miss.
     */
    private val tabContentCache = WeakHashMap<String, FenvoRiaTabContentResponse>()

    override suspend fun fetchTrip(tripId: String): Trip =  tripLogic.getTrip(tripId)

    override suspend fun fetchTabContent(
        fenvoRiaContext: FenvoRiaContext,
        path: String,
        type: TabsElement.TabType?
    ): Result<FenvoRiaTabContentResponse> {

        val tabUrl = Uri.parse(path)
        val queryMap = UrlUtils.parseQuery(tabUrl.query).toMutableMap()
        val pathComponent = tabUrl.path.orEmpty()

        // The key is built before lat/lng are added, so location never changes it. For example,
        // the path "/tabs/a?x=1" gives "/tabs/a{x=1}" followed by the destination's hash code.
        val cacheKey = "$pathComponent$queryMap${destination.hashCode()}"
        tabContentCache[cacheKey]?.apply {
            return Result.success(this)
        }

        locationLogic.getLastLocation2()?.apply {
            queryMap["lat"] = latitude.toString()
            queryMap["lng"] = longitude.toString()
        }

        return try {
            val result = client.getTabContent(
                fenvoRiaContext.tripId,
                pathComponent,
                fenvoRiaContext.geotagId,
                fenvoRiaContext.geotagType,
                queryMap
            )
            // 스크랩 탭의 응답은 캐시하지 않음
            if (type != TabsElement.TabType.SCRAPS) tabContentCache[cacheKey] = result
            Result.success(result)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being returned as a
            // failed Result.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
