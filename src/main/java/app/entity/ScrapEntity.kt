/*
 * Room table of scraps keyed by object id, recording whether the scrap has a comment, when it was
 * updated and when it was last synced. Dates are stored through DateConverter.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.telretec.triple.persistence.room.converter.DateConverter
import java.util.Date

@Entity(
    tableName = "scrap", indices = [
        Index("object_id"),
    ]
)
@TypeConverters(DateConverter::class)
class ScrapEntity(
    @PrimaryKey
    @ColumnInfo(name = "object_id")
    val objectId: String,
    @ColumnInfo(name = "has_comment")
    val hasComment: Boolean,
    @ColumnInfo(name = "updated_at")
    val updatedAt: Date = Date()
) {

    /**
     * syncedAt defaults to construction time and, being outside the constructor, is left out of
     * equals, hashCode and toString.
     */
    @ColumnInfo(name = "synced_at")
    var syncedAt: Date = Date()

    /**
     * Compares objectId, hasComment and updatedAt, so the same object with a newer update time
     * counts as a different scrap.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrapEntity) return false
        if (objectId != other.objectId) return false
        if (hasComment != other.hasComment) return false
        if (updatedAt != other.updatedAt) return false
        return true
    }

    override fun hashCode(): Int {
        var result = objectId.hashCode()
        result = 31 * result + hasComment.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScrapEntity(objectId=$objectId, hasComment=$hasComment, updatedAt=$updatedAt)"
    }
}
