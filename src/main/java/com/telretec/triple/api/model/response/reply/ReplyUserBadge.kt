/*
 * Serializable pair of an optional badge type and an optional icon.
 */
package com.telretec.triple.api.model.response.reply

import com.telretec.triple.api.model.response.BadgeIcon
import java.io.Serializable

class ReplyUserBadge(val type: ReplyWriterBadgeType?, val icon: BadgeIcon?) : Serializable
