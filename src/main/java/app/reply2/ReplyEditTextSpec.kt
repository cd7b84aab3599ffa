/*
 * Holds the reply input limits and attachment callbacks: 5 lines, 2000 characters, attachments
 * off, at most 3, and a listener whose methods do nothing.
 */
package app.reply2

import app.spot.MediaUiModel

class ReplyEditTextSpec(
    val replyMaxLines: Int = 5,
    val replyMaxLength: Int = 2000,
    val enableAttachment: Boolean = false,
    val maxAttachmentSize: Int = 3,
    val attachmentEventListener: ReplyAttachmentListener = object : ReplyAttachmentListener {
        override fun onAddAttachmentRequested() {

        }

        override fun onAttachmentLimitExceeded(
            attachmentCount: Int,
            maxAttachmentSize: Int
        ) {
        }

        override fun showAttachmentPreview(images: List<MediaUiModel>, index: Int) {

        }
    },
)
