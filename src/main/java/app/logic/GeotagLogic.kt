package app.logic

import android.location.Location

import api.GeotagApi

import com.telretec.triple.api.model.request.GeotagsRequest
import com.telretec.triple.api.model.response.Geotag
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.ZoneGeotag
import com.telretec.triple.api.model.response.ZoneId
import com.telretec.triple.util.GeoContainment

import java.util.WeakHashMap

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import javax.inject.Inject

class GeotagLogic {

    @Inject
    lateinit var client: GeotagApi

    @Inject
    lateinit var locationLogic: LocationLogic

    @Inject
    lateinit var userLogic: UserLogic

    /**
     * Keys are held weakly, so a cached geotag can disappear once no one else references its id
     * string. Callers must treat a cache miss as normal and fetch again.
     */
    private val geotagCache = WeakHashMap<String, Geotag>()

    private val zoneCache = HashMap<ZoneId, ZoneGeotag>()

    /**
     * To check whether current [location] is in one of the [regionIds].
     *
     * To improve the performance, checking whether current location is in the region first. If not,
     * check unhandled regions continuously.
     *
     * @param regionIds the list of region's ids to check.
     * @param location the location to check.
     * @return `true` if current [location] is in one of the [regionIds], otherwise `false`.
     */
    private suspend fun checkInRegion(regionIds: List<String>, location: Location? = null): Boolean {
        // First pass reads the cache only and makes no network call.
        regionIds.forEach {
            if (isInRegionAt(it, location)) {
                return true
            }
        }

        // geofence 데이터를 API로 불러오지 않았으면 다시 확인한다.
        val unhandled = regionIds.filter { geotagCache[it] == null }

        if (unhandled.isEmpty()) {
            return false
        }

        unhandled.forEach {
            // Fetches the geotag and stores it in geotagCache, so later cache-only checks can see
            // it.
            if (contains(it, location)) {
                return true
            }
        }

        return false
    }

    /**
     * To check whether current [location] is in one of the [zones].
     *
     * To improve the processing speed, checking whether current [location] is in one of the [zones]
     * first. If current [location] is not in one of the [zones], check unhandled [zones]
     * continuously.
     *
     * @param zones the list of zones to check.
     * @param location the location to check.
     * @return `true` if current [location] is in one of the [zones], otherwise `false`.
     */
    private fun checkInZones(zones: List<ZoneGeotag>, location: Location? = null): Boolean {
        zones.forEach {
            if (isInZone(it, location)) {
                return true
            }
        }

        // geofence 데이터를 API로 불러오지 않았으면 다시 확인한다.
        val unhandled = zones.filter { zoneCache[ZoneId(it.id)] == null }

        if (unhandled.isEmpty()) {
            return false
        }

        unhandled.forEach {
            if (isInZoneGeofence(it, location)) {
                return true
            }
        }

        return false
    }

    /**
     * Unlike isInZone, this does not need zoneCache to hold the zone.
     */
    private fun isInZoneGeofence(zone: ZoneGeotag?, location: Location? = null): Boolean {
        return if (zone != null && location != null) {
            val geofence = zone.geofence
            GeoContainment.containsPoint(location.latitude, location.longitude, geofence, true)
        } else {
            false
        }
    }

    private fun isInZone(zone: ZoneGeotag?, location: Location? = null): Boolean {
        return if (zone != null && location != null) {
            isInZoneById(ZoneId(zone.id), location.latitude, location.longitude)
        } else {
            false
        }
    }

    /**
     * To check whether [location] is in one of the [geotags]. Zones are fetched from cache or API,
     * and regions whose geofence data is not cached are fetched from API.
     *
     * @param geotags a list of geotags with ids.
     * @param location the location to check. If this is `null`, the result is `false`.
     * @return `true` if the [location] is in one of the [geotags]. otherwise `false`.
     */
    suspend fun contains(geotags: List<NamedGeotag>, location: Location? = null): Boolean {
        if (location == null) {
            return false
        }

        val regionIds = geotags.filter { it.isRegion }.map { it.id }

        // Every zone is resolved here, possibly through the API, before any region is tested.
        // These calls happen even when a region match returns early below.
        val zones = geotags.filter { it.isZone }.map { getZone(ZoneId(it.id)) }

        if (checkInRegion(regionIds, location)) {
            return true
        }

        if (checkInZones(zones, location)) {
            return true
        }

        return false
    }

    /**
     * To check whether the [latitude] and [longitude] are in the zone specified by [zoneId]. To
     * access geofence data, [zoneCache] must be filled with fetched data.
     *
     * @param zoneId the zone id to check.
     * @param latitude the latitude of the point to check.
     * @param longitude the longitude of the point to check.
     * @return `true` if [latitude] and [longitude] are in the zone specified by [zoneId]. otherwise `false`.
     */
    private fun isInZoneById(zoneId: ZoneId?, latitude: Double, longitude: Double): Boolean {
        // A zone that is not cached counts as outside. This method never fetches.
        val zoneGeotag = zoneCache[zoneId] ?: return false
        return GeoContainment.containsPoint(latitude, longitude, zoneGeotag.geofence, true)
    }

    // Fetches the zone geotag and its regions concurrently and caches the regions.
    private suspend fun getZoneInternal(regionId: String): ZoneGeotag = coroutineScope {
        // Both requests run at once inside coroutineScope. If either fails, the other is
        // cancelled, the exception propagates, and nothing is cached.
        val zone = async { client.getGeotag(regionId) }
        val regions = async { client.getZoneGeotags(regionId) }
        val zoneTag = zone.await().geotag
        val regionsTag = regions.await().geotags
        // Regions go into geotagCache so that isInRegion can answer for them later without the
        // API.
        regionsTag.forEach { g -> geotagCache[g.id] = g }
        ZoneGeotag(zoneTag, regionsTag)
    }

    /**
     * To check whether the point specified by [location] is in the region specified by [regionId].
     *
     * @param regionId the id of the region to check.
     * @param location the location of the point to check.
     */
    suspend fun contains(regionId: String?, location: Location? = null): Boolean {
        if (regionId == null || location == null) {
            return false
        }

        val regionGeotag = getGeotag(regionId)
        val geofence = regionGeotag.geofence
        return GeoContainment.containsPoint(location.latitude, location.longitude, geofence, true)
    }

    /**
     * To check whether the coordinate specified by [latitude] and [longitude] is in the region
     * specified by [regionId].
     *
     * To access geofence data, [geotagCache] must be filled with fetched data.
     *
     * @param regionId the region id to check.
     * @param latitude the latitude of the point to check.
     * @param longitude the longitude of the point to check.
     * @return `true` if [latitude] and [longitude] are in the region specified by [regionId].
     * otherwise `false`.
     */
    fun isInRegion(regionId: String, latitude: Double, longitude: Double): Boolean {
        // A cache miss returns `false` instead of fetching, so an id that was never loaded reads
        // as outside.
        val geotag = geotagCache[regionId] ?: return false
        val geofence = geotag.geofence
        return GeoContainment.containsPoint(latitude, longitude, geofence, true)
    }

    /**
     * To check whether the point specified by [location] is in the region specified by [regionId].
     *
     * To access geofence data, [geotagCache] must be filled with fetched data.
     *
     * @param regionId the region id to check.
     * @param location the location to check. Defaults to the last known location.
     * @return `true` if [location] is in the region specified by [regionId]. otherwise `false`.
     */
    fun isInRegionAt(regionId: String?, location: Location? = locationLogic.getLastLocation2()): Boolean {
        if (regionId == null || location == null) {
            return false
        }

        return isInRegion(regionId, location.latitude, location.longitude)
    }

    /**
     * To get a geotag from cache if cached geotag exists. Otherwise, request to API for geotag data.
     */
    suspend fun getGeotag(id: String): Geotag {
        return geotagCache[id] ?: run {
            val geotag = client.getGeotag(id).geotag
            geotagCache[id] = geotag
            geotag
        }
    }

    suspend fun getGeotag2(id: String): Geotag = getGeotag(id)

    suspend fun getGeotags4(geotagsIds: List<String>): List<Geotag> = getGeotags(geotagsIds)

    suspend fun containsRegion(regionId: String?, location: Location? = null): Boolean = contains(regionId, location)

    suspend fun getGeotags(geotagsIds: List<String>): List<Geotag> {
        // This always calls the API, even for ids that are already cached. It refreshes entries
        // for the returned ids only, and leaves other ids as they were.
        val geotags = client.getGeotags(GeotagsRequest(geotagsIds)).geotags
        geotags.forEach { g -> geotagCache[g.id] = g }
        return geotags
    }

    suspend fun getZone(zoneId: ZoneId): ZoneGeotag {
        // The check and the store are not atomic. Two callers asking for the same id at once may
        // both fetch it, and the later store replaces the earlier one.
        return zoneCache[zoneId] ?: run {
            val zone = getZoneInternal(zoneId.value)
            zoneCache[zoneId] = zone
            zone
        }
    }
}
