/*
 * Wraps a list of AttachmentCloudinaryInfo entries as one request object.
 */
package com.telretec.triple.api.model.request

class AttachmentRequest(
        val attachments: List<AttachmentCloudinaryInfo>
)
