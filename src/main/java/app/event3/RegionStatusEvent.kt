/*
 * Event carrying a region id and its offline download status, with no wrapped value.
 */
package app.event3

import app.entity.OfflinePackEntity

class RegionStatusEvent(
        val regionId: String,
        val status: OfflinePackEntity.DownloadStatus
) : Wrapper<Any>()
