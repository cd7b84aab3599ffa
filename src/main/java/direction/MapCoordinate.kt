/*
 * Holds a latitude, longitude, optional name and optional item id as a Serializable value. Its
 * equality, hash and text form cover all four fields, so equal positions with different names are
 * not equal. fromPoi builds one from a POI and returns null when that fails.
 */
package direction

import com.telretec.triple.api.model.response.POI
import java.io.Serializable
import app.logging.Logger

class MapCoordinate(
    val latitude: Double,
    val longitude: Double,
    val name: String? = null,
    val itemId: String? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapCoordinate) return false

        // An explicit Double.equals compares by total order, so NaN equals NaN and 0.0 differs
        // from -0.0, matching Double.hashCode.
        if (!latitude.equals(other.latitude)) return false
        if (!longitude.equals(other.longitude)) return false
        if (name != other.name) return false
        return itemId == other.itemId
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (itemId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MapCoordinate(latitude=$latitude, longitude=$longitude, name=$name, itemId=$itemId)"
    }

    companion object MapCoordinateFactory {

        fun fromPoi(poi: POI): MapCoordinate? {
            // Any exception while reading the POI is logged with its id, name, zone id and region
            // id, and null is returned.
            return try {
                MapCoordinate(
                    poi.pointGeolocation.latitude,
                    poi.pointGeolocation.longitude,
                    poi.primaryName,
                    poi.id
                )
            } catch (e: Exception) {
                Logger.logFormatted("[POI pointGeolocation is Null] poiId: %s, poiName: %s, zoneId: %s, regionId: %s", poi.id, poi.primaryName, poi.zoneId, poi.regionId)
                null
            }
        }
    }
}
