/*
 * Maps a DownloadStatus to and from its enum constant name, keeping null as null.
 */
package com.telretec.triple.persistence.room.converter

import app.entity.OfflinePackEntity

object DownloadStatusConverter {
    @JvmStatic
    fun fromName(downloadStatusName: String?): OfflinePackEntity.DownloadStatus? {
        if (downloadStatusName.isNullOrBlank()) return null

        // Matching ignores case, and an unknown name yields null instead of throwing.
        return OfflinePackEntity.DownloadStatus.entries.find {
            it.name.equals(downloadStatusName, ignoreCase = true)
        }
    }

    @JvmStatic
    fun toName(downloadStatus: OfflinePackEntity.DownloadStatus?): String? {
        return downloadStatus?.name
    }
}
