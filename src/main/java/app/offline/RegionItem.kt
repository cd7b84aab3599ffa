/*
 * Models the rows of the offline region list: section headers, collapsible category rows and
 * region rows. Region rows hold observable fields, so bound layouts update when the download state
 * or names change. Each subtype supplies a key that RegionAdapter uses for diffing. Region rows
 * can be built from a remote region and pack or from a stored entity.
 */
package app.offline

import android.content.Context
import android.text.format.Formatter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.R
import app.entity.OfflinePackEntity
import app.ext.packSignature
import com.telretec.triple.api.model.response.OfflinePack
import com.telretec.triple.api.model.response.Region
import java.io.Serializable

/**
 * Being sealed, it lets the adapter and any when over it cover the three row kinds exhaustively.
 */
sealed class RegionItem : Serializable {
    /**
     * Stable row identity for DiffUtil; it must not change between list updates for the same row.
     */
    abstract val key: String

    /**
     * The key depends only on type, so two headers with the same type are treated as one row when
     * diffing.
     */
    data class Header(val type: Int, val bottomSpacing: Boolean) : RegionItem() {
        override val key: String
            get() = "Header:$type"

        override fun toString(): String = "HeaderModel(type=$type, bottomSpacing=$bottomSpacing)"
    }

    /**
     * The secondary constructor wraps a plain Boolean, and the key uses only name, so toggling
     * collapsed keeps the row's identity.
     */
    data class CategorizedRegion(val name: String, var collapsed: ObservableBoolean) : RegionItem() {
        constructor(name: String, collapsed: Boolean) : this(name, ObservableBoolean(collapsed))

        override val key: String
            get() = "CategorizedRegion:$name"

        override fun toString(): String = "CategorizedRegionModel(name=$name, collapsed=$collapsed)"
    }

    /**
     * The event handler passes type to context.getString, so type must be a string resource id.
     */
    data class RegionModel(
            val type: Int,
            val name: String?,
            val regionId: String,
            val areaNames: ObservableField<String?>,
            val imageUrl: ObservableField<String?>,
            val downloadUrl: ObservableField<String?>,
            val signature: ObservableField<String?>,
            val fileSize: ObservableField<Long>,
            val downloadState: ObservableField<DownloadState>,
            var localVersion: Int? = null,
            var remoteVersion: Int = 1
    ) : RegionItem() {
        /**
         * Built with areaNames as its dependency, so bound views are notified when areaNames
         * changes; the value is recomputed on each get instead of being stored.
         */
        val nameChanged: ObservableBoolean = object : ObservableBoolean(areaNames) {
            override fun get(): Boolean {
                // For example, name "Seoul" with areaNames "Seoul, Korea" gives true, while
                // areaNames null, "" or "Seoul" gives false.
                return !areaNames.get().isNullOrEmpty() && areaNames.get() != name
            }
        }

        /**
         * Depends on downloadState, so the label is re-read whenever the state changes.
         */
        val downloadLabel: ObservableField<Int> = object : ObservableField<Int>(downloadState) {
            // 0 stands for no label, so CAN_DOWNLOAD and DOWNLOADED show no text from this field.
            override fun get(): Int = when (downloadState.get()) {
                DownloadState.DOWNLOADING -> R.string.offline_package_downloading
                DownloadState.HAS_UPDATE -> R.string.offline_package_has_update
                else -> 0
            }
        }

        /**
         * The key includes type, so the same region listed under two types gives two distinct
         * rows.
         */
        override val key: String
            get() = "Region:$type:$regionId"

        /**
         * For remote data the state starts at CAN_DOWNLOAD, localVersion stays null, and a missing
         * pack version falls back to 1.
         */
        constructor(type: Int, region: Region, pack: OfflinePack) : this(
                type,
                region.name,
                region.id,
                ObservableField(region.fullName),
                ObservableField(region.media?.backgroundSmallImage),
                ObservableField(pack.url),
                ObservableField(pack.packSignature),
                ObservableField(pack.size),
                ObservableField(DownloadState.CAN_DOWNLOAD),
                remoteVersion = pack.version ?: 1
        )

        constructor(type: Int, entity: OfflinePackEntity) : this(
                type,
                entity.title,
                entity.regionId,
                ObservableField(entity.checksum),
                ObservableField(entity.version),
                ObservableField(entity.url),
                ObservableField(entity.imageUrl),
                ObservableField(entity.size),
                ObservableField(toDownloadState(entity.status)),
                localVersion = entity.progress
        )

        /**
         * HAS_UPDATE also counts as downloaded, so RegionEventHandler.onDelete opens the package
         * view for those rows too.
         */
        val isDownloaded: Boolean
            get() = downloadState.get() == DownloadState.DOWNLOADED || downloadState.get() == DownloadState.HAS_UPDATE

        /**
         * The size is taken as an argument rather than read from the fileSize field, so the caller
         * passes the unwrapped value.
         */
        fun formatFileSize(context: Context, fileSize: Long): String {
            return when {
                // Zero shows as an empty string instead of a formatted zero size; any other value
                // uses the platform's short size formatter.
                fileSize == 0L -> ""
                else -> Formatter.formatShortFileSize(context, fileSize)
            }
        }

        companion object {
            /**
             * Covers every entity status. STOP_DOWNLOAD maps back to CAN_DOWNLOAD, so a stopped
             * download shows as downloadable again.
             */
            private fun toDownloadState(status: OfflinePackEntity.DownloadStatus): DownloadState = when (status) {
                OfflinePackEntity.DownloadStatus.NEED_DOWNLOAD -> DownloadState.CAN_DOWNLOAD
                OfflinePackEntity.DownloadStatus.NEED_UPDATE -> DownloadState.HAS_UPDATE
                OfflinePackEntity.DownloadStatus.DOWNLOADING -> DownloadState.DOWNLOADING
                OfflinePackEntity.DownloadStatus.STOP_DOWNLOAD -> DownloadState.CAN_DOWNLOAD
                OfflinePackEntity.DownloadStatus.COMPLETE -> DownloadState.DOWNLOADED
            }
        }
    }
}
