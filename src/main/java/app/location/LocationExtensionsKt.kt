/*
 * Turns a nullable Android Location into a GeoPoint, and null stays null.
 */
package app.location

import android.location.Location
import geo.GeoPoint

fun Location?.toLatLng(): GeoPoint? {
    return this?.let { location ->
        geo.GeoPoint(location.latitude, location.longitude)
    }
}
