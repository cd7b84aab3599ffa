/*
 * Produces distance text between two coordinates through DistanceUtils. The overloads accept a
 * Location with plain coordinates, a nullable Location with a nullable GeoJsonPoint, or four
 * nullable values.
 */
package app.helper

import android.location.Location
import app.util.DistanceUtils
import com.telretec.triple.api.model.response.geo.GeoJsonPoint

object LatLngFormatter {

    @JvmStatic
    fun formatRoute(from: Location, toLatitude: Double, toLongitude: Double): String? {
        return DistanceUtils.distanceText(from.latitude, from.longitude, toLatitude, toLongitude)
    }

    @JvmStatic
    fun formatRouteTo(from: Location?, to: GeoJsonPoint?): String? {
        return formatRouteOrNull(
            fromLatitude = from?.latitude,
            fromLongitude = from?.longitude,
            toLatitude = to?.latitude,
            toLongitude = to?.longitude,
        )
    }

    @JvmStatic
    fun formatRouteOrNull(
        fromLatitude: Double?,
        fromLongitude: Double?,
        toLatitude: Double?,
        toLongitude: Double?,
    ): String? {
        // If any coordinate is missing, for example a null origin passed to formatRouteTo, the
        // result is null and DistanceUtils is not called.
        return if (
            fromLatitude != null &&
            fromLongitude != null &&
            toLatitude != null &&
            toLongitude != null
        ) {
            DistanceUtils.distanceText(fromLatitude, fromLongitude, toLatitude, toLongitude)
        } else {
            null
        }
    }
}
