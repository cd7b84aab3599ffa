/*
 * Keeps a draft review for one objectId stored between edits. onContentChanged schedules a save
 * after a delay, and a newer change cancels the older job. Each save pulls the draft from
 * producer, copies attachments from content-scheme URIs into an app cache folder, and stores the
 * draft as Gson JSON through autosaveLogic. It then reports the rewritten attachment list to
 * onAttachmentsUpdated. The shared scheduled flag decides whether a delayed job or onPause
 * actually writes, and delete clears both the stored row and the cached files.
 */
package com.telretec.triple.logic.autosaver

import android.content.Context
import android.net.Uri
import app.attachment2.Attachment
import app.media.MediaType2
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.telretec.triple.api.model.request.MediaMeta
import com.telretec.triple.api.model.response.image.Media
import app.entity.AutosaveContentEntity
import app.extension2.safelyLaunch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.logging.Logger
import app.logic.TripContentLogic
import com.telretec.triple.api.model.response.image.MediaType
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * producer is read only when a save runs, so the draft saved is whatever it returns at that
 * moment, not at the time of the change. externalScope runs every launched job.
 */
class ReviewAutosaver(
    private val context: Context,
    private val autosaveLogic: TripContentLogic,
    private val gson: Gson,
    private val objectId: String,
    private val producer: () -> ReviewAutosaveContent,
    private val onAttachmentsUpdated: (List<Attachment>) -> Unit,
    private val externalScope: CoroutineScope,
) {
    companion object {
        /**
         * Paired with objectId, this keys every fetch, save and clear, so each review target has
         * its own stored row.
         */
        private const val TYPE = "review" // 리뷰의 타입을 명시
    }


    /**
     * Set by each change and cleared by a finished save or by delete, so a later delayed job or
     * onPause does not write the same draft again.
     */
    private var scheduled = false
    /**
     * Only ever set to true here, so isDirty reports whether any change was signalled since this
     * instance was built.
     */
    private var dirty = false
    /**
     * Holds just the latest delayed job, so that the next change can cancel it.
     */
    private var saveJob: Job? = null

    // Function to load saved data
    suspend fun load(): ReviewAutosaveContent? {
        // A null entity means nothing was ever stored for this key.
        val entity = autosaveLogic.fetchContent(TYPE, objectId)
        // A row that delete() cleared has no metadata, so it counts as no saved content.
        return entity?.takeIf { it.metadata != null }?.let {
            // A row whose converted draft reports no content also yields null.
            toAutosaveContent(entity).takeIf { it.hasContent() }
        }
    }

    /**
     * Copying runs before saving so the stored JSON holds the cache URIs and not the original
     * content URIs. If producer, copying or saving throws, the flag is never cleared and a later
     * trigger tries again.
     */
    private suspend fun autosave() {
        val content = producer()
        val processedContent = copyAttachmentsToInternalStorage(content)
        autosaveLogic.saveContent(toEntity(processedContent))
        // The caller receives attachments that now carry cache URIs and the processed flag, so its
        // next producer result skips them.
        onAttachmentsUpdated(processedContent.attachments ?: listOf())
        scheduled = false
    }

    private suspend fun autosaveIfChanged() {
        if (scheduled) {
            autosave()
        }
    }

    // 임시 저장된 첨부파일을 외부 저장소(app cache)로 복제하는 함수
    private suspend fun copyAttachmentsToInternalStorage(
        content: ReviewAutosaveContent
    ): ReviewAutosaveContent {
        return withContext(Dispatchers.IO) {
            content.attachments?.let {
                val copiedAttachments = it.map { attachment ->
                    // 이미 처리된 첨부파일은 건너뜁니다.
                    if (attachment.isSelected) {
                        return@map attachment
                    }

                    val originalUri = attachment.contentUri
                    // Only content-scheme URIs are copied. A file URI, such as an earlier cache
                    // copy, passes through unchanged.
                    if (originalUri != null && originalUri.scheme == "content") {
                        val newUri = copyUriToCache(objectId, originalUri)
                        (newUri?.let {
                            attachment.copy(contentUri = newUri) // 새로운 Uri로 객체 복제
                        } ?: attachment).apply { // 복사 실패 시 원본 유지
                            // 복사 성공 여부와 관계없이 처리 완료 플래그를 설정합니다.
                            isSelected = true
                        }
                    } else {
                        attachment
                    }
                }
                content.copy(attachments = copiedAttachments)
            } ?: content
        }
    }

    private fun copyUriToCache(
        objectId: String, uri: Uri
    ): Uri? {
        return try {
            // If the resolver returns no stream, the result is null and the caller keeps the
            // original URI.
            val inputStream = context.contentResolver.openInputStream(uri) ?: return null
            val cacheDir = File(context.externalCacheDir, "autosave_attachments")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            // 각 주제별, 대상별로 고유한 파일 이름 생성
            val fileName = "${objectId}_${UUID.randomUUID()}"
            // With objectId "42", the name is "42_" plus a random UUID. The prefix lets
            // deleteAutoSavedAttachments find the file, and the UUID keeps repeated copies apart.
            val newFile = File(cacheDir, fileName)

            inputStream.use { input ->
                FileOutputStream(newFile).use { output ->
                    input.copyTo(output)
                }
            }
            Logger.info("Attachment copied to: ${newFile.absolutePath}")
            // The return value is a file-scheme URI to the copy, which is what the stored JSON
            // later holds.
            return Uri.fromFile(newFile)
        } catch (e: Exception) {
            Logger.error(e, "Failed to copy URI to app cache.")
            // Any failure while opening, creating or copying gives null instead of throwing.
            null
        }
    }

    // 첨부파일 삭제를 위한 private 함수
    private suspend fun deleteAutoSavedAttachments() {
        withContext(Dispatchers.IO) {
            try {
                val cacheDir = File(context.externalCacheDir, "autosave_attachments")
                if (cacheDir.exists() && cacheDir.isDirectory) {
                    // objectId를 포함하는 모든 파일 목록을 가져옵니다.
                    val filesToDelete = cacheDir.listFiles { _, name ->
                        name.startsWith(objectId)
                    }

                    // listFiles gives null if the folder cannot be read. A file that fails to
                    // delete is skipped without logging.
                    filesToDelete?.forEach { file ->
                        if (file.delete()) {
                            Logger.info("Deleted auto-saved attachment: ${file.absolutePath}")
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.error(e, "Failed to delete auto-saved attachments for objectId: $objectId")
            }
        }
    }

    suspend fun delete() {
        // This is cleared first so that a delayed job which runs after delete finds nothing
        // scheduled and skips its save.
        scheduled = false

        // The stored row goes before the cached files.
        autosaveLogic.clearContent(TYPE, objectId)

        // AutosaveContent 삭제 후 첨부파일도 삭제합니다.
        deleteAutoSavedAttachments()
    }

    fun isDirty(): Boolean {
        return dirty
    }

    /**
     * With a delay of 1000 ms, changes at 0 ms and 300 ms cancel the first job, so one save runs
     * at about 1300 ms.
     */
    fun onContentChanged(saveDelayInMillis: Long = 0L) {
        scheduled = true
        dirty = true

        saveJob?.cancel()
        saveJob = externalScope.safelyLaunch {
            delay(saveDelayInMillis)
            autosaveIfChanged()
            // This logs after the save attempt, including when autosaveIfChanged skipped because
            // nothing was scheduled.
            Logger.info("autosaveIfChanged delayed for $saveDelayInMillis ms")
        }
    }

    fun onPause() {
        // This saves at once without cancelling saveJob. The pending job later finds scheduled
        // cleared and skips.
        externalScope.safelyLaunch {
            // onPause 시점에는 변경 여부를 확인하고 즉시 저장합니다.
            autosaveIfChanged()
        }
    }

    // region Entity <-> Object Converter

    private data class SerializableAttachment(
        @SerializedName("type") val type: MediaType?,
        @SerializedName("contentUri") val contentUri: String?,
        @SerializedName("attachmentMedia") var attachmentMedia: Media?,
        @SerializedName("imageUrl") val imageUrl: String?,
        @SerializedName("thumbnailUrl") val thumbnailUrl: String?,
        @SerializedName("videoUrl") val videoUrl: String?,
        @SerializedName("duration") val duration: Double?,
        @SerializedName("meta") var meta: MediaMeta?,
    )

    /**
     * Defines the JSON shape stored in the entity metadata, with attachment URIs kept as strings.
     */
    private data class SerializableReviewMeta(
        @SerializedName("content") val content: String?,
        @SerializedName("rating") val rating: Int?,
        @SerializedName("attachments") val attachments: List<SerializableAttachment>?,
        @SerializedName("visitDate") val visitDate: String?,

        )

    fun toAutosaveContent(entity: AutosaveContentEntity): ReviewAutosaveContent {
        val meta = gson.fromJson(entity.metadata, SerializableReviewMeta::class.java)

        /**
         * A stored MediaType's name is lowercased and passed to MediaType2.fromTypeName, and
         * contentUri strings are parsed back into Uri.
         */
        return ReviewAutosaveContent(
            objectId = entity.objectId,
            content = meta.content,
            rating = meta.rating,
            attachments = meta.attachments?.map { attachment ->
                Attachment(
                    type = attachment.type?.let { MediaType2.fromTypeName(it.name.lowercase()) },
                    contentUri = attachment.contentUri?.let { Uri.parse(it) },
                    attachmentMedia = attachment.attachmentMedia,
                    imageUrl = attachment.imageUrl,
                    thumbnailUrl = attachment.thumbnailUrl,
                    videoUrl = attachment.videoUrl,
                    duration = attachment.duration,
                    meta = attachment.meta,
                ).apply {
                    //기존 저장 메타정보의 일부 항목 (contentUri)가 있었다면 이미 처리된 첨부 Attachment이므로 selected를 true로 마킹
                    if (this.contentUri != null) {
                        this.isSelected = true
                    }
                }
            },
            visitDate = meta.visitDate
        )
    }

    /**
     * The name of an Attachment's MediaType2 type goes to MediaType.valueOf unchanged. Enum
     * valueOf throws if no MediaType constant has exactly that name.
     */
    fun toEntity(autosaveContent: ReviewAutosaveContent): AutosaveContentEntity {
        val meta = gson.toJson(
            SerializableReviewMeta(
                content = autosaveContent.content,
                rating = autosaveContent.rating,
                attachments = autosaveContent.attachments?.map { attachment ->
                    SerializableAttachment(
                        type = attachment.type?.let { MediaType.valueOf(it.name) },
                        contentUri = attachment.contentUri?.toString(),
                        attachmentMedia = attachment.attachmentMedia,
                        imageUrl = attachment.imageUrl,
                        thumbnailUrl = attachment.thumbnailUrl,
                        videoUrl = attachment.videoUrl,
                        duration = attachment.duration,
                        meta = attachment.meta
                    )
                },
                visitDate = autosaveContent.visitDate
            )
        )

        // The type is always TYPE, and the objectId comes from the content rather than from this
        // instance.
        return AutosaveContentEntity(
            type = TYPE,
            objectId = autosaveContent.objectId,
            metadata = meta
        )
    }

    // endregion
}
