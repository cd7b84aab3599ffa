/*
 * Room table of article tags keyed by id, indexed on destination_id for lookups by destination,
 * with the update time of each tag's newest article.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "article_tag", indices = [
        Index("destination_id")
    ]
)
data class ArticleTagEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "destination_id")
    val destinationId: String,
    val name: String,
    @ColumnInfo(name = "article_latest_updated_at")
    val articleLatestUpdatedAt: Date
)
