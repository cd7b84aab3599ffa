package com.telretec.triple.api.model.response.reply

import java.io.Serializable

/**
 * 댓글 작성 가능 여부
 */
class Replyable(
    val toMessageId: String?,
    val mentioningUserName: String?,
    val mentioningUserUid: String?,
    val mentioningUserHref: String?,
) : Serializable
