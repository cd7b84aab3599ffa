/*
 * Wraps an optional zone and an optional region into one destination and answers every lookup from
 * the region first, falling back to the zone, with a fixed default when neither supplies a value.
 * The companion factories build a destination from exactly one of the two, but the constructor
 * accepts both or neither. Identity fields such as level and geotagType are computed once at
 * construction from whether a region id is present. Tab menu, stale and media values are read
 * again on each access. Containment checks use the region geofence when a region exists and
 * otherwise the zone geofence, and equality depends only on the zone and region pair.
 */
package app.config

import android.location.Location
import com.telretec.triple.api.model.GeotagType
import com.telretec.triple.api.model.response.Category
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.Filter
import com.telretec.triple.api.model.response.Geotag
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.Stale
import com.telretec.triple.api.model.response.ZoneGeotag
import com.telretec.triple.api.model.response.ZoneId
import com.telretec.triple.api.model.response.geo.GeoJsonGeometry
import com.telretec.triple.api.model.response.region.RegionTabMenu
import com.telretec.triple.api.model.response.region.RegionTabMenuNavigation
import com.telretec.triple.util.GeoContainment
import java.io.Serializable

class Destination(
    val zone: ZoneGeotag?,
    val region: Geotag?,
) : Serializable {

    /**
     * The region id wins over the zone id; with neither set the id is an empty string.
     */
    val destinationId = region?.let { it.id } ?: zone?.let { it.id } ?: ""

    val zoneId = ZoneId.of(zone?.id)

    val regionId = region?.id

    /**
     * Without a region id this lists every region of the zone, e.g. a zone with regions A and B
     * gives [A, B]. With region R it is just [R], and with neither zone nor region it is empty.
     */
    val regionIds = if (regionId == null) {
        zone?.regions.orEmpty().map { it.id }
    } else {
        listOf(regionId)
    }

    /**
     * Keyed on regionId rather than on region, so it always agrees with geotagType below.
     */
    val level = if (regionId == null) {
        DestinationKind.ZONE
    } else {
        DestinationKind.REGION
    }

    @Suppress("MemberVisibilityCanBePrivate")
    val geotagType = if (regionId == null) {
        GeotagType.ZONE
    } else {
        GeotagType.REGION
    }

    /**
     * Declared as a getter, so it is re-read from the region or zone on each access instead of
     * being fixed at construction.
     */
    private val tabMenu: RegionTabMenu?
        get() = region?.tabMenu ?: zone?.tabMenu

    private val tabMenuNavigation: RegionTabMenuNavigation?
        get() = region?.tabMenuNavigation ?: zone?.tabMenuNavigation

    val stale: Stale?
        get() = region?.stale ?: zone?.stale

    val hasTna: Boolean
        get() = tabMenu?.tna == true

    /**
     * When a zone is present the zone answers, even if a region is also set. Otherwise the region
     * name is returned only if the asked id equals this destination's own regionId, so a
     * region-only destination returns null for any other id.
     */
    fun getRegionName(regionId: String?): String? {
        val zone = zone

        return if (zone != null) {
            zone.getRegionName(regionId)
        } else if (this.regionId == regionId) {
            region?.name
        } else {
            null
        }
    }

    /**
     * Unlike getRegionName, this never consults the region, so a region-only destination always
     * gets null.
     */
    fun getZoneRegionName(regionId: String?): String? {
        val zone = zone

        return if (zone != null) {
            zone.getRegionName(regionId)
        } else {
            null
        }
    }

    fun getCategories(type: DocumentType): List<Category> {
        return region?.getCategories(type)
            ?: zone?.getCategories(type)
            ?: emptyList()
    }

    fun getFilters(type: DocumentType): List<Filter> {
        return region?.getFilters(type)
            ?: zone?.getFilters(type)
            ?: emptyList()
    }

    fun getGeotags(type: DocumentType): List<NamedGeotag> {
        return region?.getGeotags(type)
            ?: zone?.getGeotags(type)
            ?: emptyList()
    }

    fun getBackgroundImage(): String? {
        return region?.media?.backgroundLargeImage ?: zone?.media?.backgroundLargeImage
    }

    fun getBackgroundVideoUrl(): String? {
        return region?.media?.backgroundVideoUrl ?: zone?.media?.backgroundVideoUrl
    }

    fun getLogoImageUrl(): String? {
        return region?.media?.logoImageUrl ?: zone?.media?.logoImageUrl
    }

    fun getCountryCode(): String? {
        return region?.countryCode ?: zone?.countryCode
    }

    /**
     * 1000 is returned only when neither the region nor the zone sets a default range.
     */
    fun getDefaultRange(): Int {
        return region?.defaultRange ?: zone?.defaultRange ?: 1000
    }

    fun getFullName(): String? {
        return region?.fullName ?: zone?.fullName
    }

    fun getGeofence(): GeoJsonGeometry? {
        return region?.geofence ?: zone?.geofence
    }

    fun getName(): String {
        return region?.name ?: zone?.name ?: ""
    }

    fun getRanges(): List<Int> {
        return region?.ranges ?: zone?.ranges ?: emptyList()
    }

    fun hasLounge(): Boolean {
        return tabMenu?.lounge == true
    }

    fun hasOfferwall(): Boolean {
        return tabMenu?.offerwall == true
    }

    fun getPageScopeTna(): HubScope {
        return HubScope.parse(tabMenuNavigation?.tna)
    }

    fun getPageScopeAir(): HubScope {
        return HubScope.parse(tabMenuNavigation?.air)
    }

    fun getPageScopeHotel(): HubScope {
        return HubScope.parse(tabMenuNavigation?.hotel)
    }

    /**
     * A present region decides alone: only its geofence is checked, and the zone geofence is not
     * used as a fallback even when the point lies inside the zone.
     */
    fun isInside(location: Location?): Boolean {
        return if (region != null) {
            isInRegion(location)
        } else if (zone != null) {
            isInZone(location)
        } else {
            false
        }
    }

    fun isInside(lat: Double?, lng: Double?): Boolean {
        return if (region != null) {
            isInRegion(lat, lng)
        } else if (zone != null) {
            isInZone(lat, lng)
        } else {
            false
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun isInRegion(location: Location?): Boolean {
        if (location == null) {
            return false
        }

        return isInRegion(location.latitude, location.longitude)
    }

    /**
     * Null coordinates, a missing region or a region without a geofence all give false; otherwise
     * the point is tested with GeoContainment.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun isInRegion(lat: Double?, lng: Double?): Boolean {
        if (lat == null || lng == null) {
            return false
        }

        return isWithinGeofence(lat, lng, region?.geofence)
    }

    /**
     * Compares only zone and region, matching hashCode below, so two destinations built from equal
     * parts act as the same key in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Destination) return false

        if (zone != other.zone) return false
        if (region != other.region) return false

        return true
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun isInZone(location: Location?): Boolean {
        if (location == null) {
            return false
        }

        return isInZone(location.latitude, location.longitude)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun isInZone(lat: Double?, lng: Double?): Boolean {
        if (lat == null || lng == null) {
            return false
        }

        return isWithinGeofence(lat, lng, zone?.geofence)
    }

    /**
     * Standard 31-multiplier combination of the same two fields that equals compares, with 0
     * standing for a null part.
     */
    override fun hashCode(): Int {
        var result = zone?.hashCode() ?: 0
        result = 31 * result + (region?.hashCode() ?: 0)
        return result
    }

    private fun isWithinGeofence(lat: Double?, lng: Double?, geofence: GeoJsonGeometry?): Boolean {
        if (lat != null && lng != null && geofence != null) {
            return GeoContainment.containsPoint(lat, lng, geofence, true)
        } else {
            return false
        }
    }

    override fun toString(): String {
        return "Destination(" +
                "zone=$zone, " +
                "region=$region" +
        ")"
    }

    companion object {

        /**
         * Gives a region-only destination, for which getZoneRegionName and isInZone yield nothing.
         */
        fun ofRegion(region: Geotag): Destination {
            return Destination(null, region)
        }

        fun ofZone(zone: ZoneGeotag): Destination {
            return Destination(zone, null)
        }
    }
}
