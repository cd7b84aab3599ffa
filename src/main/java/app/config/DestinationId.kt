/*
 * Holds a serializable destination identity made of an optional zone id and an optional region id,
 * and rejects construction when both are missing. Path, query parameters and key all give the
 * region id precedence, so a value carrying both ids is treated as a region.
 */
package app.config

import analytics3.FaParam
import app.zone.zoneIdPair
import com.telretec.triple.api.model.response.ZoneId
import java.io.Serializable

class DestinationId(
    val zoneId: ZoneId?,
    val regionId: String?,
) : Serializable {

    /**
     * Guards the invariant that the non-null assertion in key relies on: at least one id is set.
     */
    init {
        if (zoneId == null && regionId == null) {
            throw IllegalArgumentException("zoneId and regionId must not be both null")
        }
    }

    constructor(destination: Destination) : this(
        zoneId = destination.zoneId,
        regionId = destination.regionId,
    )

    // Region id when present, otherwise the raw zone id.
    val key: String = regionId ?: zoneId!!.value

    /**
     * A value with both ids maps to "regions/<regionId>"; the zone path is used only when no
     * region id exists.
     */
    fun toPath(): String {
        return if (regionId == null) {
            "zones/${zoneId?.value}"
        } else {
            "regions/$regionId"
        }
    }

    fun toQueryParams(): FaParam {
        return if (regionId != null) {
            FaParam("region_id" to regionId)
        } else {
            FaParam(zoneId?.value.zoneIdPair())
        }
    }

    override fun toString(): String {
        return "DestinationId(zoneId=$zoneId, regionId=$regionId)"
    }

    override fun hashCode(): Int {
        var result = zoneId?.hashCode() ?: 0
        result = 31 * result + (regionId?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares zoneId and regionId with the same null handling as hashCode, so equal values also
     * hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DestinationId) return false

        if (zoneId == null) {
            if (other.zoneId != null) return false
        } else if (other.zoneId == null) {
            return false
        } else if (zoneId != other.zoneId) return false

        if (regionId != other.regionId) return false

        return true
    }
}
