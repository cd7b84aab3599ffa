/*
 * Callbacks that receive a composed reply, either to create it (optionally as a response to
 * another reply) or to update an existing one.
 */
package app.reply2

import app.attachment2.Attachment

interface ReplySubmitListener {
    fun submitReply(
        content: String,
        replyTo: ReplyItem2?,
        mentionedUserUid: String?,
        attachments: List<Attachment>?,
    )

    fun updateReply(
        reply: ReplyItem2,
        content: String,
        mentionedUserUid: String?,
        attachments: List<Attachment>?,
    )
}
