/*
 * Room row holding the language code chosen for one trip and geotag pair, with timestamps
 * defaulting to now; it declares no foreign key, so Room does not cascade trip deletions to it.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

@Entity(
    tableName = "tool_language_code",
    primaryKeys = ["trip_id", "geotag_id"]
)
data class ToolLanguageCodeEntity(
    @ColumnInfo(name = "trip_id")
    val tripId: String,

    @ColumnInfo(name = "geotag_id")
    val geotagId: String,

    @ColumnInfo(name = "language_code")
    val languageCode: String,

    @ColumnInfo(name = "created_at")
    val createdAt: Date = Date(),

    @ColumnInfo(name = "updated_at")
    val updatedAt: Date = Date(),
)
