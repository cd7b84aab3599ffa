/*
 * Room row of autosaved content, unique per type and object id pair, with optional metadata and a
 * creation time defaulting to now.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

@Entity(tableName = "autosave_content", primaryKeys = ["type", "object_id"])
data class AutosaveContentEntity(
    val type: String,
    @ColumnInfo(name = "object_id")
    val objectId: String,
    val metadata: String? = null,
    @ColumnInfo(name = "created_at")
    val createdAt: Date = Date()
)
