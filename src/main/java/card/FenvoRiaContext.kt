/*
 * Immutable trip and geotag identifiers; the second constructor takes both geotag fields from a
 * Destination.
 */
package card

import app.config.Destination

data class FenvoRiaContext(
    val tripId: String,
    val geotagId: String,
    val geotagType: String
) {

    constructor(tripId: String, destination: Destination) : this(
        tripId,
        destination.destinationId,
        destination.geotagType.value
    )
}
