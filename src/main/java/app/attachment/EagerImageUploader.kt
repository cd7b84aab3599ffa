/*
 * Uploads attachments ahead of time and reuses those results when ids are finally requested.
 * setAttachments swaps in earlier uploaded attachments by content URI and emits the still pending
 * ones to a state flow. startEagerUploading collects that flow, waits, then uploads the batch.
 * getAttachmentIds cancels that job first, then uploads every current attachment in order.
 * Attachments are changed in place and shared through attachmentsByUri.
 */
package app.attachment

import android.net.Uri
import app.attachment2.Attachment
import app.extension2.safelyLaunch
import app.logic.MediaLogic
import com.telretec.triple.api.model.response.image.Media
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import media.upload.MediaUploadSpec
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class EagerImageUploader(private val mediaLogic: MediaLogic, private val uploadSpec: MediaUploadSpec) {
  private var uploadJob: Job? = null
  private var attachments: List<Attachment> = listOf()
  private val attachmentsByUri = mutableMapOf<Uri, Attachment>()

  private val attachmentsFlow = MutableStateFlow<List<Attachment>>(listOf())

  private suspend fun getAttachmentMediaList(): List<Media> {
    // Stopping the eager job first keeps it from uploading the same attachments at the same time.
    cancelEagerUploading()
    return attachments.map { attachment ->
      uploadAttachment(attachment)
    }
  }

  private suspend fun uploadAttachment(attachment: Attachment): Media {
    val savedAttachment = attachmentsByUri[attachment.contentUri]
    // Media from an earlier upload under the same URI is copied over before the upload call.
    if (attachment.attachmentMedia == null && savedAttachment != null) {
      attachment.attachmentMedia = savedAttachment.attachmentMedia
    }

    // need to handle errors?
    val media = mediaLogic.uploadAttachment(attachment, uploadSpec)
    attachment.attachmentMedia = media
    // Attachments without a content URI are never remembered, so they are never reused.
    attachment.contentUri?.also {
      attachmentsByUri[it] = attachment
    }
    return media
  }

  /**
   * Media without an id is dropped, so the list can be shorter than the attachments.
   */
  suspend fun getAttachmentIds(): List<String> = getAttachmentMediaList().map { it.id }.filterNotNull()

  suspend fun setAttachments(attachments: List<Attachment>) {
    // An attachment already uploaded under the same URI replaces the incoming one, keeping its
    // media.
    val newAttachments = attachments.map { newAttachment ->
      attachmentsByUri[newAttachment.contentUri] ?: newAttachment
    }
    this.attachments = newAttachments

    // Only attachments with no media and an unseen URI are pending.
    val pendingAttachments =
      newAttachments.filter { it.attachmentMedia == null && it.contentUri !in attachmentsByUri.keys }
    attachmentsFlow.emit(pendingAttachments)
  }

  fun startEagerUploading(coroutineScope: CoroutineScope, delaySecond: Long) {
    uploadJob = coroutineScope.safelyLaunch {
      attachmentsFlow.collectLatest { newAttachments ->
        delay(delaySecond.toDuration(DurationUnit.SECONDS))
        // collectLatest cancels this block when a newer list arrives, so with delaySecond 3 the
        // wait restarts and only the latest batch uploads.
        newAttachments.map { uploadAttachment(it) }
      }
    }
  }

  fun cancelEagerUploading() {
    uploadJob?.takeIf { !it.isCancelled }?.cancel()
  }
}
