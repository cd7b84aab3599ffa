/*
 * Computes the distance between two latitude/longitude points with Location.distanceBetween and
 * turns it into short display text. Every text overload ends in formatDistance(Float?), which
 * chooses the unit and the number of decimals from the size of the value. A null start Location or
 * a null distance gives null instead of text.
 */
package app.util

import android.location.Location
import java.util.Locale

object DistanceUtils {
    /**
     * 2座標間のメートル単位で距離を計算する
     */
    @JvmStatic
    fun distanceMeters(
        startLatitude: Double,
        startLongitude: Double,
        endLatitude: Double,
        endLongitude: Double,
    ): Float {
        // distanceBetween writes the distance to index 0 and, when the array is long enough,
        // bearings to indexes 1 and 2; only index 0 is read.
        val results = FloatArray(3)
        Location.distanceBetween(
            startLatitude,
            startLongitude,
            endLatitude,
            endLongitude,
            results
        )
        // The distance in meters, as a Float.
        return results[0]
    }


    /**
     * 2座標間の距離をテキストで返す
     */
    @JvmStatic
    fun distanceText(
        startLatitude: Double,
        startLongitude: Double,
        endLatitude: Double,
        endLongitude: Double,
    ): String? {
        return formatDistance(distanceMeters(startLatitude, startLongitude, endLatitude, endLongitude))
    }


    /**
     * 2座標間の距離をテキストで返す
     */
    @JvmStatic
    fun distanceText(startLocation: Location?, endLatitude: Double, endLongitude: Double): String? {
        return startLocation?.let {
            distanceText(
                startLocation.latitude,
                startLocation.longitude,
                endLatitude,
                endLongitude
            )
        }
    }

    /**
     * 距離範囲に応じて表示する範囲を絞ったテキストを返す
     */
    @JvmStatic
    fun formatDistance(distance: Float?): String? {
        return distance?.let {
            when {
                // Under 1,000 m shows whole meters, e.g. 850.4 gives "850m". From 1,000 up to
                // 100,000 m shows km with one decimal, e.g. 12,345 gives "12.3km". Larger values
                // show whole km, e.g. 123,456 gives "123km". Grouping and the decimal mark follow
                // the default locale.
                it < 1000 -> {
                    "%,.0f%s".format(
                        Locale.getDefault(),
                        distance,
                        "m"
                    )
                }
                it < 100000 -> {
                    "%,.1f%s".format(
                        Locale.getDefault(),
                        distance / 1000,
                        "km"
                    )
                }
                else -> {
                    "%,.0f%s".format(
                        Locale.getDefault(),
                        distance / 1000,
                        "km"
                    )
                }
            }
        }
    }

    /**
     * 距離範囲に応じて表示する範囲を絞ったテキストを返す
     */
    @JvmStatic
    fun formatDistance(distance: Int?): String? {
        // Int distances become Float, so they use the same thresholds; null stays null.
        return formatDistance(distance?.toFloat())
    }

}
