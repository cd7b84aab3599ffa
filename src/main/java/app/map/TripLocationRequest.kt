/*
 * Carries a location-based query to Trip2. The secondary constructor leaves latitude and longitude
 * null when no Location is given, and it always leaves type null.
 */
package app.map

import android.location.Location
import app.config.Destination
import app.config.DestinationId
import app.config.fromDestination

class TripLocationRequest(
    tripId: String?,
    destinationId: DestinationId?,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val range: Int? = null,
    val type: String? = null
) : Trip2(tripId, destinationId) {

    constructor(
        tripId: String?,
        destination: Destination,
        location: Location?,
        range: Int?
    ) : this(
        tripId,
        destination.fromDestination(),
        location?.latitude,
        location?.longitude,
        range,
        null
    )
}
