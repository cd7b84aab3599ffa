package app.memo

import android.content.Context
import android.net.Uri
import api.AttachmentRepository
import api.ChecklistApi
import app.trip.model2.Attachment
import app.trip.model2.MemoType
import com.telretec.triple.api.model.request.AttachmentCloudinaryInfo
import com.telretec.triple.api.model.request.AttachmentRequest
import com.telretec.triple.api.model.response.AttachmentSignature
import com.telretec.triple.api.model.response.LegacyAttachment

// 메모(컨텐츠)와 관련된 첨부 이미지 업로드 처리
class MemoAttachmentLogic constructor(
    private val context: Context,
    private val attachment: AttachmentRepository,
    private val checklist: ChecklistApi,
)  {

    // 첨부 업로드용 서명을 받아온다.
    private suspend fun fetchSignature(): AttachmentSignature = attachment.getAttachmentSignature()

  /*
  * 첨부 이미지가 없는 경우 빈 리스트 반환
  * 이미 id가 있는 첨부는 그대로 쓰고, local uri는 cloudinary에 업로드
  * */
  private suspend fun uploadMemoAttachments(
    attachments: List<Attachment>?,
    maxImageSize: Int,
  ): List<AttachmentCloudinaryInfo> {
    // Null or empty input returns early, with no signature request and no upload.
    if (attachments.isNullOrEmpty()) return emptyList()

    // Keeps input order; items with neither attachmentId nor contentUri are dropped, so the result
    // can be shorter than the input.
    return attachments.mapNotNull { attachment ->
      when {
        // An existing attachmentId wins even when contentUri is also set, and nothing is uploaded.
        attachment.attachmentId != null -> AttachmentCloudinaryInfo(id = attachment.attachmentId)
        // Each local uri gets its own signature request and upload, one after another; e.g. three
        // local images mean three signature calls and three uploads.
        attachment.contentUri != null ->
          UploadByUriToCloudinary(
            context = context,
            uri = Uri.parse(attachment.contentUri),
            maxPixelSize = maxImageSize,
          ).upload2(fetchSignature())

        else -> null
      }
    }
  }

  /**
   * 체크리스트 메모용 Attachment를 cloudinary에 업로드 한 뒤 [List(String)]형태로 반환
   */
  suspend fun uploadChecklistMemoPhotos(attachments: List<Attachment>, maxImageSize: Int): List<String> {
    return PostMemoAttachmentMeta(this, MemoType.CHECKLIST_MEMO).apply(uploadMemoAttachments(attachments, maxImageSize))
  }

  /**
   * 항공 일정 메모용 Attachment를 cloudinary에 업로드 한 뒤 [List(String)]형태로 반환
   */
  suspend fun uploadFlightScheduleMemoAttachments(attachments: List<Attachment>?, maxImageSize: Int): List<String> {
    // Accepts a null list, which yields an empty upload list.
    return PostMemoAttachmentMeta(this, MemoType.FLIGHT_MEMO).apply(uploadMemoAttachments(attachments, maxImageSize))
  }

  /**
   * [List(AttachmentCloudinaryInfo)] 를 메모 유형에 맞는 api로 전송 후 [List(LegacyAttachment)] 형태로 반환
   */
  suspend fun attachToMemo(attachments: List<AttachmentCloudinaryInfo>, memoAttachmentType: MemoType): List<LegacyAttachment> {
    // The when has no else branch, so a new MemoType must be mapped here before this compiles.
    return when (memoAttachmentType) {
      MemoType.CHECKLIST_MEMO -> checklist.uploadMemoImages(AttachmentRequest(attachments))
      MemoType.FLIGHT_MEMO -> attachment.attachFlightMemo(AttachmentRequest(attachments))
      MemoType.TRIP_MEMO -> attachment.attachTripMemo(AttachmentRequest(attachments))
    }
  }

  /**
   * 여행 메모용 Attachment를 cloudinary에 업로드 한 뒤 [List(String)]형태로 반환
   */
  suspend fun uploadTripMemoAttachments(
    attachments: List<Attachment>?,
    maxImageSize: Int,
  ): List<String> {
    return PostMemoAttachmentMeta(this, MemoType.TRIP_MEMO).apply(
      uploadMemoAttachments(
        attachments = attachments,
        maxImageSize = maxImageSize,
      )
    )
  }
}
