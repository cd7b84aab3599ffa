/*
 * Turns a Spot into a search history entity for storage, stamped with the current time as its last
 * visit.
 */
package app.search3

import app.config.Destination
import app.entity.SearchPoiHistoryEntity
import app.extension2.orZero
import app.spot.Spot

fun Spot.toSearchPoiHistoryEntity(tripId: String?, destination: Destination?): SearchPoiHistoryEntity {
    // A null trip id, destination or display id becomes an empty string, so these key fields are
    // never null.
    return SearchPoiHistoryEntity(
        tripId = tripId ?: "",
        geotagId = destination?.destinationId ?: "",
        poiRegionId = regionId,
        poiId = displayId ?: "",
    ).also { entity ->
        entity.poiName = type.name
        entity.poiAddress = image
        entity.poiCategory = name
        entity.poiPhone = comment
        entity.poiWebsite = desc
        entity.latitude = latitude.orZero().toDouble()
        entity.longitude = longitude.orZero().toDouble()
        // Each call records a fresh timestamp, so mapping the same spot twice gives different
        // visit times.
        entity.lastVisitedAt = java.util.Date()
    }
}
