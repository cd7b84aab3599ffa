/*
 * Carries the trip id, candidate geotags and selected geotag used to set up trip navigation.
 */
package app.config

import com.telretec.triple.api.model.response.NamedGeotag

class TripNavigationState(
    val tripId: String?,
    val geotags: List<NamedGeotag>?,
    val selectedGeotag: NamedGeotag?,
) {
    /**
     * A lone selected geotag becomes a one-item list, and a null one leaves the list null too.
     */
    constructor(tripId: String?, selectedGeotag: NamedGeotag?) : this(
        tripId,
        selectedGeotag?.let { listOf(selectedGeotag) },
        selectedGeotag,
    )

    constructor(tripId: String?, destinationId: DestinationId?) : this(
        tripId,
        destinationId?.namedGeotag,
    )
}
