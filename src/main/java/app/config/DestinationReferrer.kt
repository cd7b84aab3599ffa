/*
 * Captures a destination's zone id, region id and display name, either taken from a Destination or
 * given directly. Equality and hashing cover all three fields, so two referrers for the same place
 * with different names are not equal.
 */
package app.config

import com.telretec.triple.api.model.response.ZoneId

class DestinationReferrer(
    private val zoneId: ZoneId?,
    private val regionId: String?,
    private val name: String,
) {

    // Region id when present, otherwise the raw zone id.
    private val primaryId = regionId ?: zoneId?.value

    constructor(destination: Destination) : this(
        zoneId = destination.zoneId,
        regionId = destination.regionId,
        name = destination.getName(),
    )

    override fun toString(): String {
        return "DestinationReferrer(zoneId=$zoneId, regionId=$regionId, name=$name)"
    }

    override fun hashCode(): Int {
        var result = zoneId?.hashCode() ?: 0
        result = 31 * result + (regionId?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        return result
    }

    /**
     * Mirrors hashCode: zoneId, regionId and name must all match. The stored primaryId is not
     * compared, since it derives from the ids.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DestinationReferrer) return false

        if (zoneId == null) {
            if (other.zoneId != null) return false
        } else if (other.zoneId == null) {
            return false
        } else if (zoneId != other.zoneId) return false

        if (regionId != other.regionId) return false
        if (name != other.name) return false

        return true
    }
}
