/*
 * Room table tracking one offline pack per region, with its download status, source url, checksum,
 * version, size and progress. Identity rests on regionId alone: equals, hashCode and toString
 * ignore every mutable field, so a pack still compares equal after its status or progress changes.
 */
package app.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Keep
@Entity(tableName = "offline_pack")
class OfflinePackEntity(
    @PrimaryKey
    @ColumnInfo(name = "region_id")
    val regionId: String
) {
    @ColumnInfo(name = "started_at")
    var startedAt: Date? = null

    @ColumnInfo(name = "status")
    var status: DownloadStatus = DownloadStatus.NEED_DOWNLOAD

    @ColumnInfo(name = "url")
    var url: String? = null

    @ColumnInfo(name = "title")
    var title: String? = null

    @ColumnInfo(name = "checksum")
    var checksum: String? = null

    @ColumnInfo(name = "version")
    var version: String? = null

    @ColumnInfo(name = "image_url")
    var imageUrl: String? = null

    /**
     * size stays 0 until a value is assigned.
     */
    @ColumnInfo(name = "size")
    var size: Long = 0L

    @ColumnInfo(name = "updated_at")
    var updatedAt: Date? = null

    /**
     * progress starts at 1, not 0 or null, even though the column allows null.
     */
    @ColumnInfo(name = "progress")
    var progress: Int? = 1

    enum class DownloadStatus {
        NEED_DOWNLOAD, // default state
        NEED_UPDATE,
        DOWNLOADING,
        STOP_DOWNLOAD,
        COMPLETE
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfflinePackEntity) return false
        if (regionId != other.regionId) return false
        return true
    }

    override fun hashCode(): Int {
        return regionId.hashCode()
    }

    override fun toString(): String {
        return "OfflinePackEntity(regionId=$regionId)"
    }
}
