package com.telretec.triple.api.model.response.reply

import java.io.Serializable

/**
 * 댓글 컨텐츠 아이템
 */
class ReplyContent(
    val text: String?,
    val markdownText: String?,
    val mentionedUser: ReplyDisplayUser?,
) : Serializable
