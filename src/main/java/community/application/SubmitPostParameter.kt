/*
 * Carries the form's input to SubmitPostUseCase: a null postId means create, otherwise edit, and
 * tripId or tripSnapshot selects the content variant.
 */
package community.application

import app.attachment2.Attachment
import com.telretec.triple.api.model.response.community.TripSnapshot

data class SubmitPostParameter(
    val communityId: String,
    val postId: String?,
    val tripId: String?,
    val tripSnapshot: TripSnapshot?,
    val title: String,
    val content: String,
    val images: List<Attachment>,
    val topics: List<String>
)
