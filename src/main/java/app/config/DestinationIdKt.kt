/*
 * Builds DestinationId values from an Intent, a Bundle, a SavedStateHandle, a Geotag or a
 * Destination, and maps a DestinationId back to a NamedGeotag. Each source is read under the keys
 * "zoneId" and "regionId". When both are absent, the plain variants throw NetworkException,
 * destinationIdOrThrow throws PermissionException, and the OrNull variants return null. Because of
 * these early checks, DestinationId's own init check does not fire on these paths.
 */
package app.config

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import app.error5.NetworkException
import app.error5.PermissionException
import app.ext.getNullableString
import app.ext.getStringOrNull
import app.ext.getZoneId
import com.telretec.triple.api.model.GeotagType
import com.telretec.triple.api.model.response.Geotag
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.ZoneId
import com.telretec.triple.api.model.response.toNamedGeotag
import com.telretec.triple.api.model.response.toRegionNamedGeotag

val Intent.destinationId: DestinationId
    get() {
        val zoneId = getZoneId()
        val regionId = getStringOrNull("regionId")

        // Checked here so that a missing pair surfaces as NetworkException rather than the
        // IllegalArgumentException from DestinationId's init block.
        if (zoneId == null && regionId == null) {
            throw NetworkException("zoneId and regionId must not be both null")
        }

        return DestinationId(zoneId = zoneId, regionId = regionId)
    }

val Bundle.destinationId: DestinationId
    get() {
        val zoneId = getZoneId()
        val regionId = getNullableString("regionId")

        if (zoneId == null && regionId == null) {
            throw NetworkException("zoneId and regionId must not be both null")
        }

        return DestinationId(zoneId = zoneId, regionId = regionId)
    }

val SavedStateHandle.destinationId: DestinationId
    get() {
        // ZoneId.of is given the stored string, which may be null, and its result is null-checked
        // below.
        val zoneId = ZoneId.of(get<String?>("zoneId"))
        val regionId = get<String?>("regionId")

        if (zoneId == null && regionId == null) {
            throw NetworkException("zoneId and regionId must not be both null")
        }

        return DestinationId(zoneId = zoneId, regionId = regionId)
    }
/**
 * Reads the same keys as Intent.destinationId and differs only in throwing PermissionException.
 */
val Intent.destinationIdOrThrow: DestinationId
    get() {
        val zoneId = getZoneId()
        val regionId = getStringOrNull("regionId")

        if (zoneId == null && regionId == null) {
            throw PermissionException("zoneId and regionId must not be both null")
        }

        return DestinationId(zoneId = zoneId, regionId = regionId)
    }

val Intent.destinationIdOrNull: DestinationId?
    get() {
        val zoneId = getZoneId()
        val regionId = getStringOrNull("regionId")

        if (zoneId == null && regionId == null) {
            return null
        }

        return DestinationId(zoneId = zoneId, regionId = regionId)
    }

val Bundle.destinationIdOrNull: DestinationId?
    get() {
        val zoneId = getZoneId()
        val regionId = getNullableString("regionId")

        if (zoneId == null && regionId == null) {
            return null
        }

        return DestinationId(zoneId = zoneId, regionId = regionId)
    }

val SavedStateHandle.destinationIdOrNull: DestinationId?
    get() {
        val zoneId = ZoneId.of(get<String?>("zoneId"))
        val regionId = get<String?>("regionId")

        if (zoneId == null && regionId == null) {
            return null
        }

        return DestinationId(zoneId = zoneId, regionId = regionId)
    }

/**
 * For a ZONE type the geotag id becomes the zone id, and for a REGION type it becomes the region
 * id; any other type gives null.
 */
val Geotag.destinationIdOrNull: DestinationId?
    get() {
        return when (type) {
            GeotagType.ZONE.value -> DestinationId(zoneId = ZoneId(id), regionId = null)

            GeotagType.REGION.value -> DestinationId(zoneId = null, regionId = id)

            else -> null
        }
    }

fun ZoneId.toNamedGeotag(): NamedGeotag = value.toNamedGeotag()

val Destination.destinationId: DestinationId
    get() = DestinationId(this)

/**
 * The region id takes precedence as in DestinationId.key. The else branch cannot be reached for an
 * instance built through the constructor, because init rejects both ids being null.
 */
val DestinationId.namedGeotag: NamedGeotag
    get() {
        return when {
            regionId != null -> regionId.toRegionNamedGeotag()
            zoneId != null -> zoneId.toNamedGeotag()
            else -> throw NetworkException("DestinationId.toNamedGeotag : zoneId and regionId must not be both null")
        }
    }
