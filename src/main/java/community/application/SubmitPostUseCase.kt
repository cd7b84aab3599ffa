/*
 * Submits a post by uploading its images first, then wrapping the title, body and uploaded images
 * into Contents. It then creates or edits the post, depending on whether a post id is given.
 * Creation and editing take different target types, and each is built by a private helper that
 * picks a variant from the trip fields.
 */
package community.application

import app.community.model.Contents
import app.community.model.ContentsBase
import app.community.model.PostModel
import app.community.model.ShareContentsBase
import com.telretec.triple.api.model.response.community.TripSnapshot

class SubmitPostUseCase(
    private val createPostUseCase: CreateCommunityPostUseCase,
    private val editPostUseCase: UpdateCommunityPostUseCase,
    private val mediaUploadUseCase: UploadImagesUseCase
) {

    suspend fun submit(parameter: SubmitPostParameter): PostModel {
        // Uploading runs before either branch, so an upload failure stops the submit before any
        // post is created or edited.
        val images = mediaUploadUseCase.uploadImages(parameter.images)
        val newContents = Contents(parameter.title, parameter.content, images)

        return if (parameter.postId == null) {
            val params = buildCreateTarget(parameter.communityId, parameter.tripId, newContents, parameter.topics)
            createPostUseCase.invoke(params)
        } else {
            val params = buildEditTarget(parameter.tripId, parameter.tripSnapshot, newContents, parameter.topics)
            editPostUseCase.invoke(parameter.postId, params)
        }
    }

    private fun buildCreateTarget(
        communityId: String,
        tripId: String?,
        contents: Contents,
        topics: List<String>
    ): ContentsBase {
        // On create only tripId decides the variant, and tripSnapshot is not passed here.
        return if (tripId == null) {
            ContentsBase.CountryCategoryContents(communityId, contents, topics)
        } else {
            ContentsBase.TripContents(tripId, communityId, contents, topics)
        }
    }

    private fun buildEditTarget(
        tripId: String?,
        tripSnapshot: TripSnapshot?,
        contents: Contents,
        topics: List<String>
    ): ShareContentsBase {
        // tripId takes precedence over tripSnapshot when both are set, and with neither of them
        // DefaultContents is used.
        return if (tripId != null) {
            ShareContentsBase.TripIdContents(tripId, contents, topics)
        } else if (tripSnapshot != null) {
            ShareContentsBase.TripSnapshotContents(tripSnapshot, contents, topics)
        } else {
            ShareContentsBase.DefaultContents(contents, topics)
        }
    }
}
