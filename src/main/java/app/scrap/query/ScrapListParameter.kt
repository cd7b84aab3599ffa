/*
 * Extension helpers that copy a destination and the user's position into a ScrapListParameter
 * query by calling its setters.
 */
package app.scrap.query

import android.location.Location
import app.config.Destination
import app.config.DestinationKind
import com.telretec.triple.api.model.query.ScrapListParameter

fun ScrapListParameter.applyDestination(destination: Destination) {
    when (destination.level) {
        // If zoneId is missing, null is passed to zone.
        DestinationKind.ZONE -> zone(destination.zoneId?.value)
        DestinationKind.REGION -> region(destination.regionId)
    }
}

fun ScrapListParameter.applyUserLocation(location: Location?) {
    // A null location leaves the parameter unchanged.
    if (location == null) return
    locationOfUser(location.latitude, location.longitude)
}
