/*
 * Wraps user blocking and content reporting around two API clients. Blocking and unblocking each
 * call the user API first and only then post a USER_BLOCK event on the shared SubjectBus, so
 * subscribers hear of a change only after the request returned without throwing. The reporting
 * methods fetch a resource's report specification and submit a report for a resource type and id.
 */
package app.logic

import api.ContentReportService
import api.UserApi
import app.event3.UserBlockEvent
import app.events2.EventType
import app.events2.SubjectBus
import com.telretec.triple.api.model.request.BlockUserRequest
import com.telretec.triple.api.model.request.ResourceReportRequest
import com.telretec.triple.api.model.response.report.SpecificationResponse

class ReportLogic(
    private val reportClient: ContentReportService,
    private val userClient: UserApi
) {

    suspend fun addBlockedUser(targetUserId: String) {
        userClient.blockUser(BlockUserRequest(targetUserId))
        SubjectBus.instance.post(
            EventType.USER_BLOCK,
            UserBlockEvent(targetUserId, blocked = true)
        )
    }

    suspend fun getSpecification(resourceType: String, resourceId: String): SpecificationResponse {
        return reportClient.getResourceSpecification(
            resourceType = resourceType,
            resourceId = resourceId
        )
    }

    suspend fun removeBlockedUser(targetUserId: String) {
        // The event carries blocked = false so subscribers can tell it apart from addBlockedUser's
        // event on the same event type.
        userClient.unfriendUser(targetUserId)
        SubjectBus.instance.post(
            EventType.USER_BLOCK,
            UserBlockEvent(targetUserId, blocked = false)
        )
    }

    suspend fun submitReport(
        resourceType: String,
        resourceId: String,
        email: String?,
        comment: String?,
        type: String?,
        media: List<String>?
    ) {
        // email, comment, type and media may each be null and are passed positionally into the
        // request in that order.
        reportClient.reportResource(
            resourceType = resourceType,
            resourceId = resourceId,
            request = ResourceReportRequest(email, comment, type, media)
        )
    }
}
