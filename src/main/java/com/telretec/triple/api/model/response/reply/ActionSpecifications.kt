package com.telretec.triple.api.model.response.reply

import sl.c_2

import java.io.Serializable

/**
 * 댓글 작업 상세
 */
class ActionSpecifications(
    val reaction: Boolean,
    val report: Boolean,
    val delete: Boolean,
    @c_2("reply") val replyable: Replyable?,
    @c_2("edit") val editable: Editable?,
) : Serializable
