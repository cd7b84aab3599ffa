package api

import com.telretec.triple.api.model.request.AttachmentRequest
import com.telretec.triple.api.model.response.AttachmentSignature
import com.telretec.triple.api.model.response.LegacyAttachment

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Memo attachments: the upload signature, then the uploaded images attached to a flight or trip memo (the checklist
 * memo's are ChecklistApi.uploadMemoImages).
 */
interface AttachmentRepository {

    @GET("/attachments/signature")
    suspend fun getAttachmentSignature(): AttachmentSignature

    @POST("/flight/schedules/memo/images")
    suspend fun attachFlightMemo(@Body request: AttachmentRequest): List<LegacyAttachment>

    @POST("/trips/memo/images")
    suspend fun attachTripMemo(@Body request: AttachmentRequest): List<LegacyAttachment>
}
