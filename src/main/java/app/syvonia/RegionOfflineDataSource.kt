/*
 * Supplies the offline card with data for the destination's region: the pack status flow, the
 * offline pack and the geotag. Each of the three methods reads destination.regionId at call time
 * and throws InvalidRegionException when it is null. The regionId property, by contrast, simply
 * returns the value, which may be null.
 */
package app.syvonia

import app.config.Destination
import app.entity.OfflinePackEntity
import app.error5.InvalidRegionException
import app.logic.GeotagLogic
import app.logic.OfflineLogic
import app.syvonia.FenvoRiaOffline.OfflineDataSource
import com.telretec.triple.api.model.response.Geotag
import com.telretec.triple.api.model.response.OfflinePack
import kotlinx.coroutines.flow.Flow

class RegionOfflineDataSource(
    private val destination: Destination,
    private val geotagLogic: GeotagLogic,
    private val offlineLogic: OfflineLogic,
) : OfflineDataSource {

    override val regionId: String?
        get() = destination.regionId

    override fun getPackStateFlow(signature: String?): Flow<OfflinePackEntity.DownloadStatus> {
        val regionId = destination.regionId ?: throw InvalidRegionException()
        return offlineLogic.getStatusBySignatures(regionId, signature)
    }

    override suspend fun loadOfflinePack(): OfflinePack {
        val id = destination.regionId ?: throw InvalidRegionException()
        // The !! makes a null pack from offline logic throw NullPointerException instead of
        // returning.
        return offlineLogic.getOfflinePack(id)!!
    }

    override suspend fun loadGeotag(): Geotag {
        val id = destination.regionId ?: throw InvalidRegionException()
        return geotagLogic.getGeotag2(id)
    }
}
