package com.telretec.triple.api.model.response.reply

import java.io.Serializable

/**
 * 유저 아이템
 */
class ReplyDisplayUser(
    val name: String,
    val href: String,
    val profileImage: String,
    val badges: List<ReplyUserBadge>,
    val unfriended: Boolean?,
) : Serializable
