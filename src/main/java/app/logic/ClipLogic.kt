/*
 * Wraps the clip API: reads pass their responses to the model types' from functions, while the
 * view and like writes publish an event once the server call returns, so other listeners can
 * update.
 */
package app.logic

import api.ClipApi
import app.event.ClipEventBus
import app.event.LikeEventBus
import app.event3.ClipEvent
import app.event3.LikeEvent
import com.telretec.triple.api.model.response.Clips
import com.telretec.triple.api.model.response.ServiceMainClips

class ClipLogic constructor(
    private val client: ClipApi,
    private val clipViewCountEventBus: ClipEventBus,
    private val likeResourceEventBus: LikeEventBus
) {
    suspend fun getClips(tripId: String? = null, clipId: String? = null, refresh: Boolean = false, from: Int = 0, size: Int? = null) =
        Clips.from(client.getClips(tripId, clipId, refresh, from, size))

    suspend fun addViewCount(clipId: String) {
        // If this call throws, the event below is never sent, so listeners only hear of views the
        // server accepted.
        client.markClipViewed(clipId)
        clipViewCountEventBus.send(ClipEvent(clipId))
    }

    suspend fun like(clipId: String) {
        client.likeClip(clipId)
        // The Boolean gives the new like state: true here, false in unLike.
        likeResourceEventBus.send(LikeEvent.ClipLikeEvent(clipId, true))
    }

    suspend fun unLike(clipId: String) {
        client.unlikeClip(clipId)
        likeResourceEventBus.send(LikeEvent.ClipLikeEvent(clipId, false))
    }

    suspend fun getServiceMainClips() =
        ServiceMainClips.from(client.getServiceMainClips())

}
