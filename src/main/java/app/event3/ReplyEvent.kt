/*
 * Reply change events split by the kind of resource replied to; callers build them through create,
 * which picks the subclass from the ResourceType.
 */
package app.event3

import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.reply.ReplyResponse

sealed class ReplyEvent(
    val resourceId: String,
    val id: String,
    val type: ChangeType,
    val reply: ReplyResponse?
) : Wrapper<Any>() {

    class ItineraryReply(resourceId: String, id: String, type: ChangeType, reply: ReplyResponse?) :
            ReplyEvent(resourceId, id, type, reply)

    class ReviewReply(resourceId: String, id: String, type: ChangeType, reply: ReplyResponse?) :
            ReplyEvent(resourceId, id, type, reply)

    class CommunityReply(resourceId: String, id: String, type: ChangeType, reply: ReplyResponse?) :
        ReplyEvent(resourceId, id, type, reply)

    companion object {

        /**
         * reply defaults to null, so callers may pass only the ids and change type;
         * ResourceType.REVIEW, for example, gives a ReviewReply, while any unmapped type returns
         * null that the caller must handle.
         */
        fun create(resourceType: ResourceType, resourceId: String, id: String, type: ChangeType, reply: ReplyResponse? = null) : ReplyEvent? {
            return when(resourceType) {
                ResourceType.REVIEW -> ReviewReply(resourceId, id, type, reply)
                ResourceType.ITINERARY -> ItineraryReply(resourceId, id, type, reply)
                ResourceType.COMMUNITY -> CommunityReply(resourceId, id, type, reply)
                else -> null
            }
        }
    }
}
