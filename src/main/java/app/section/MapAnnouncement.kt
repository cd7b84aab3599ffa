/*
 * Wraps an optional announcement in a list of notice items, giving zero or one entries.
 */
package app.section

import app.servicemain.NoticeItem
import com.telretec.triple.api.model.response.announcement.Announcement

class MapAnnouncement {
    fun map(announcement: Announcement?): List<NoticeItem> {
        val list = mutableListOf<NoticeItem>()
        if (announcement != null) list.add(NoticeItem(announcement))
        return list
    }
}
