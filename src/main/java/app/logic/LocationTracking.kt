/*
 * Converts an Android Location into the Tracking request model, turning NaN coordinates and
 * accuracy, and absent or NaN speed or bearing, into null.
 */
package app.logic

import android.location.Location
import com.telretec.triple.api.model.request.Tracking
import java.util.Date

fun Location.toTracking(): Tracking {
    return Tracking(
        if (latitude.isNaN()) null else latitude,
        if (longitude.isNaN()) null else longitude,
        if (accuracy.isNaN()) null else accuracy,
        if (hasSpeed() && !speed.isNaN()) speed else null,
        if (hasBearing() && !bearing.isNaN()) bearing else null,
        Date(time)
    )
}
