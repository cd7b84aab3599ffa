/*
 * Room table of points of interest reached from search within a trip and geotag, keyed by trip,
 * geotag, POI region and POI id, with cached display details such as name, address, phone, website
 * and coordinates. A cascading foreign key to TripEntity removes or re-keys these rows with their
 * trip, and dates pass through DateConverter.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.TypeConverters
import com.telretec.triple.persistence.room.converter.DateConverter
import java.util.Date

@Entity(
    tableName = "search_poi_history",
    primaryKeys = ["trip_id", "geotag_id", "poi_region_id", "poi_id"],
    foreignKeys = [
        ForeignKey(
            entity = TripEntity::class,
            parentColumns = ["id"],
            childColumns = ["trip_id"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index("trip_id")
    ]
)
@TypeConverters(DateConverter::class)
class SearchPoiHistoryEntity(
    @ColumnInfo(name = "trip_id")
    val tripId: String,
    @ColumnInfo(name = "geotag_id")
    val geotagId: String,
    @ColumnInfo(name = "poi_region_id")
    val poiRegionId: String?,
    @ColumnInfo(name = "poi_id")
    val poiId: String
) {
    @ColumnInfo(name = "poi_phone")
    var poiPhone: String? = null

    @ColumnInfo(name = "last_visited_at")
    var lastVisitedAt: Date? = null

    @ColumnInfo(name = "poi_website")
    var poiWebsite: String? = null

    @ColumnInfo(name = "poi_name")
    var poiName: String? = null

    @ColumnInfo(name = "poi_address")
    var poiAddress: String? = null

    @ColumnInfo(name = "poi_category")
    var poiCategory: String? = null

    /**
     * latitude and longitude default to 0.0 rather than null, so an unset position cannot be told
     * apart from the point at 0,0.
     */
    @ColumnInfo(name = "latitude")
    var latitude: Double = 0.0

    @ColumnInfo(name = "longitude")
    var longitude: Double = 0.0

    @ColumnInfo(name = "poi_description")
    var poiDescription: String? = null

    /**
     * Only the four key columns count; cached details, lastVisitedAt and coordinates are ignored,
     * so an entry refreshed with new details stays equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchPoiHistoryEntity) return false

        if (tripId != other.tripId) return false
        if (geotagId != other.geotagId) return false
        if (poiRegionId != other.poiRegionId) return false
        if (poiId != other.poiId) return false

        return true
    }

    /**
     * A null poiRegionId hashes as 0, matching equals, which treats two null region ids as equal.
     */
    override fun hashCode(): Int {
        var result = tripId.hashCode()
        result = 31 * result + geotagId.hashCode()
        result = 31 * result + (poiRegionId?.hashCode() ?: 0)
        result = 31 * result + poiId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchPoiHistoryEntity(tripId=$tripId, geotagId=$geotagId, poiRegionId=$poiRegionId, poiId=$poiId)"
    }
}
