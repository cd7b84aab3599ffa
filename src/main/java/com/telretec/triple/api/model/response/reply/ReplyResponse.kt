/*
 * Models one reply with its writer, content, allowed actions, nested children and reactions. The
 * derived getters read through actionSpecifications, so the mention and reply-target values are
 * null whenever the nested editable or replyable object is absent.
 */
package com.telretec.triple.api.model.response.reply

import com.telretec.triple.api.model.response.Reactions
import com.telretec.triple.api.model.response.image.Media

import java.io.Serializable
import java.util.Date

/**
 * 댓글 아이템
 */
class ReplyResponse(
    val id: String,
    val parentId: String?,
    val writer: ReplyDisplayUser,
    val sourceContent: ReplyContent,
    val actionSpecifications: ActionSpecifications,
    val childrenCount: Int,
    val children: List<ReplyResponse>?,
    val reactions: Reactions?,
    val blinded: Boolean,
    val deleted: Boolean,
    val isMine: Boolean,
    val createdAt: Date,
    val updatedAt: Date,
    val attachments: List<Media>?,
    val internalPayload: InternalPayload?

) : Serializable {
    /**
     * The only mutable property; it is outside the constructor, so it stays DEFAULT until a caller
     * assigns PIN.
     */
    var replyType: ReplyType = ReplyType.DEFAULT

    /**
     * An empty parentId counts as a root reply, the same as null.
     */
    val isChild: Boolean
        get() = !parentId.isNullOrEmpty()

    val mentionedUserName: String?
        get() = actionSpecifications.editable?.mentionedUserName

    val mentionedUserUid: String?
        get() = actionSpecifications.editable?.mentionedUserUid

    /**
     * Null when replyable is absent or carries no target message id.
     */
    val toReplyId: String?
        get() = actionSpecifications.replyable?.toMessageId

    /**
     * Taken from replyable's mentioning user uid, not from writer.
     */
    val writerUserId: String?
        get() = actionSpecifications.replyable?.mentioningUserUid
}
