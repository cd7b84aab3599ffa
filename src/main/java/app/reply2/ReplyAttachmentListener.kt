/*
 * Callbacks for previewing attached media, requesting another attachment, and reporting that the
 * attachment limit was exceeded.
 */
package app.reply2

import app.spot.MediaUiModel

interface ReplyAttachmentListener {

    fun showAttachmentPreview(images: List<MediaUiModel>, index: Int)

    fun onAddAttachmentRequested()

    fun onAttachmentLimitExceeded(currentAttachmentCount: Int, maxAttachmentSize: Int)
}
