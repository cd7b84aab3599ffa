package app.helper

/**
 * Keys under which trip, zone and region IDs are looked up.
 *
 * Includes several naming conventions:
 * - camelCase: tripId, zoneId, regionId
 * - snake_case: trip_id, zone_id, region_id
 * - prefixed snake_case keys
 * - path segments: trips, zones, regions
 */
object DeepLinkKeys {
    /**
     * Keys to check for a trip ID.
     */
    val TRIP_KEYS = listOf("trips", "tripId", "trip_id", "_triple_lnb_trip_id")

    /**
     * Keys to check for a zone ID.
     */
    private val ZONE_KEYS = listOf("zones", "zoneId", "zone_id", "_triple_lnb_zone_id")

    /**
     * Keys to check for a region ID.
     */
    private val REGION_KEYS = listOf("regions", "regionId", "region_id", "_triple_lnb_region_id")
}
