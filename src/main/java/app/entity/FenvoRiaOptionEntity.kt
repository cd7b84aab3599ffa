/*
 * Room table of per-trip card options, keyed by region, trip, card type and name together, with an
 * optional note. A foreign key to TripEntity cascades, so deleting or re-keying a trip deletes or
 * re-keys its options, and trip_id is indexed for that lookup.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(
    tableName = "region_card_option",
    primaryKeys = ["region_id", "trip_id", "card_type", "name"],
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
        Index("trip_id"),
    ]

)
class FenvoRiaOptionEntity(
    @ColumnInfo(name = "region_id")
    val regionId: String,
    @ColumnInfo(name = "trip_id")
    val tripId: String,
    @ColumnInfo(name = "card_type")
    val cardType: String,
    @ColumnInfo(name = "name")
    val name: String
) {

    /**
     * note sits outside the constructor and outside equals, hashCode and toString, so two options
     * differing only in note compare equal.
     */
    @ColumnInfo(name = "note")
    var note: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FenvoRiaOptionEntity) return false
        if (regionId != other.regionId) return false
        if (tripId != other.tripId) return false
        if (cardType != other.cardType) return false
        if (name != other.name) return false
        return true
    }

    /**
     * Combines the four key columns with the usual 31 multiplier, matching equals so equal options
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = regionId.hashCode()
        result = 31 * result + tripId.hashCode()
        result = 31 * result + cardType.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "FenvoRiaOptionEntity(regionId=$regionId, tripId=$tripId, cardType=$cardType, name=$name)"
    }
}
