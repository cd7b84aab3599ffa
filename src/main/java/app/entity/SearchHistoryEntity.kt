/*
 * Room table of search queries made within a trip and geotag; trip, geotag and query text together
 * form the key, so a repeated query has the same key as its earlier row. A cascading foreign key
 * to TripEntity removes or re-keys history along with its trip, and trip_id is indexed for that.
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
    tableName = "search_history",
    primaryKeys = ["trip_id", "geotag_id", "query"],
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
class SearchHistoryEntity(

    @ColumnInfo(name = "trip_id")
    val tripId: String,
    @ColumnInfo(name = "geotag_id")
    val geotagId: String,
    @ColumnInfo(name = "query")
    val query: String
) {
    /**
     * searchedAt is nullable, set after construction, and ignored by equals and hashCode, so
     * refreshing it leaves identity unchanged.
     */
    @ColumnInfo(name = "searched_at")
    var searchedAt: Date? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchHistoryEntity) return false

        if (tripId != other.tripId) return false
        if (geotagId != other.geotagId) return false
        if (query != other.query) return false

        return true
    }

    /**
     * Hashes the three key columns with the 31 multiplier, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = tripId.hashCode()
        result = 31 * result + geotagId.hashCode()
        result = 31 * result + query.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchHistoryEntity(tripId=$tripId, geotagId=$geotagId, query=$query)"
    }
}
