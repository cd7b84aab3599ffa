package com.telretec.triple.api.model.response.reply

import java.io.Serializable

/**
 * 댓글 수정 가능 여부
 */
class Editable(
    val mentionedUserName: String?,
    val mentionedUserUid: String?,
    val mentionedUserHref: String?,
) : Serializable
