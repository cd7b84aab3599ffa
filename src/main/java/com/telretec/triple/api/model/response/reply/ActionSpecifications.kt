package com.telretec.triple.api.model.response.reply

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 댓글 작업 상세
 */
class ActionSpecifications(
    val reaction: Boolean,
    val report: Boolean,
    val delete: Boolean,
    @SerializedName("reply") val replyable: Replyable?,
    @SerializedName("edit") val editable: Editable?,
) : Serializable
