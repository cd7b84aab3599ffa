/*
 * Derives request parameters and a named geotag from a Destination, preferring the region id over
 * the zone id whenever both are set.
 */
package app.config

import analytics3.FaParam
import app.zone.zoneIdPair
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.toNamedGeotag
import com.telretec.triple.api.model.response.toRegionNamedGeotag

val Destination.requestParams: FaParam
    get() {
        return if (regionId != null) {
            FaParam("region_id" to regionId)
        } else {
            FaParam(zoneId.zoneIdPair())
        }
    }

val Destination?.namedGeotag: NamedGeotag?
    get() {
        val zoneId = this?.zoneId
        val regionId = this?.regionId

        return when {
            regionId != null -> regionId.toRegionNamedGeotag()
            zoneId != null -> zoneId.toNamedGeotag()
            else -> null
        }
    }

/**
 * True only for a zone-only destination; a null receiver or one that carries a region id yields
 * false.
 */
val Destination?.isDestinationZone: Boolean
    get() = this?.zoneId != null && this?.regionId == null
