/*
 * Targets a resource by resourceType and resourceId with reply content; mentionedUserUid,
 * attachments and internalPayload default to null.
 */
package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.response.image.Media

class ReplyRequest(
        val resourceType: String,
        val resourceId: String,
        val content: String,
        val mentionedUserUid: String? = null,
        val attachments: List<Media>? = null,
        val internalPayload: InternalPayloadRequest? = null
)
