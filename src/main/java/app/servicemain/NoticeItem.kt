package app.servicemain

import com.telretec.triple.api.model.response.announcement.Announcement
import share.BaseItem

/**
 * One announcement row of the service main screen, keyed by the announcement's id.
 */
class NoticeItem(val announcement: Announcement) : BaseItem(announcement.id)
