/*
 * Notification record whose fields all default to null, so any subset can be passed by name.
 */
package com.telretec.triple.api.model.response

import java.util.Date

class Notification(
    val id: Long? = null,
    val target: String? = null,
    val createdAt: Date? = null,
    val msg: String? = null,
    val category: NotificationType? = null,
    val iconType: NotificationIconType? = null,
    val iconUrl: String? = null
)
