/*
 * Loads region categories and offline packs from OfflinePackService. The category list is kept in
 * memory after the first non-empty load, while both offline pack lists are fetched on every call.
 */
package app.logic

import android.content.Context
import api.OfflinePackService
import com.telretec.triple.api.model.response.CategorizedRegion
import com.telretec.triple.api.model.response.OfflinePack
import javax.inject.Inject

class RegionLogic {

    @Inject lateinit var context: Context

    @Inject lateinit var region: OfflinePackService

    private var categorizedRegions: List<CategorizedRegion> = emptyList()

    suspend fun getCategorizedRegions(): List<CategorizedRegion> {
        // An empty result is never cached, so the next call asks the service again.
        if (categorizedRegions.isNotEmpty()) return categorizedRegions
        return region
            .getRegionCategories()
            .categories
            .also { categorizedRegions = it }
    }

    suspend fun getOfflinePacks(): List<OfflinePack> {
        return region.getOfflinePackages().offlinePackages
    }

    suspend fun getRecommendOfflinePacks(): List<OfflinePack> {
        return region.getRecommendedOfflinePackages().offlinePackages
    }
}
