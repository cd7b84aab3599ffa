/*
 * Builds a trip snapshot payload either from a full Trip or from a reply's internal payload. Both
 * factories return null when their source is null. Both format the start and end dates with
 * ISO_LOCAL_DATE, and a missing date stays null.
 */
package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.reply.InternalPayload
import java.time.format.DateTimeFormatter

class TripSnapshotPayloadRequest (
    val tripId: String,
    val tripStartDate: String?,
    val tripEndDate: String?,
    val geotags: List<NamedGeotag>
){
    companion object {
        fun from(trip: Trip?): TripSnapshotPayloadRequest?{
            return if (trip != null){
                val tripStartDate = trip.startDate?.format(DateTimeFormatter.ISO_LOCAL_DATE)
                val tripEndDate = trip.endDate?.format(DateTimeFormatter.ISO_LOCAL_DATE)
                // A geotag with no names takes the names of the trip's geotag style that has the
                // same id, and keeps null if no style matches.
                val newGeotags = trip.geotags.map { NamedGeotag(it.id, it.names ?: trip.geotagStyles.find { geo -> geo.id == it.id }?.names, it.type) }
                TripSnapshotPayloadRequest(trip.id, tripStartDate, tripEndDate, newGeotags)
            }else{
                null
            }
        }

        fun from(internalPayload: InternalPayload?): TripSnapshotPayloadRequest?{
            // Null is returned when either the payload or its snapshot is missing.
            return internalPayload?.tripSnapshot?.let {
                TripSnapshotPayloadRequest(
                    tripId = it.tripId ?: "",
                    tripStartDate = it.tripStartDate?.format(DateTimeFormatter.ISO_LOCAL_DATE),
                    tripEndDate = it.tripEndDate?.format(DateTimeFormatter.ISO_LOCAL_DATE),
                    geotags = it.geotags ?: emptyList()
                )
            }
        }
    }
}
