/*
 * Gathers what the post form needs when it opens. In create mode it uses the given community and a
 * suggested trip. In edit mode it loads the existing post and takes the community and trip
 * snapshot from it. The current user is fetched in parallel via async at the start and awaited
 * only when needed. The topic list always comes from the category info of the resolved community.
 */
package community.application

import app.community.exception.BannedPostException
import app.community.exception.DeletePostException
import app.community.model.PostStatus
import app.logic.UserLogic
import app.remote.CategoryRepository
import app.remote.PostRepository
import com.telretec.triple.api.model.response.community.TagName
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

class GetPostFormInitialDataUseCase constructor(
    private val userLogic: UserLogic,
    private val communityPostRepository: PostRepository,
    private val communityRepository: CategoryRepository,
    private val findRelevantTripUseCase: FindRelevantTripUseCase,
) {
    suspend fun getPostFormInitialData(
        communityId: String,
        postId: String?,
    ): PostFormInitialData = coroutineScope {
        val me = async { userLogic.me() }
        if (postId == null) {
            // Create
            val relevantTrip = findRelevantTripUseCase(communityId)
            return@coroutineScope PostFormInitialData(
                me = me.await(),
                communityId = communityId,
                topicList = getTopicList(communityId),
                selectedTrip = relevantTrip,
                canSelectTrip = relevantTrip != null,
                isEditMode = false,
            )
        } else {
            // Edit
            val postData = when (val postStatus = communityPostRepository.getPostStatus(postId)) {
                is PostStatus.BlindedStatus -> throw BannedPostException()
                is PostStatus.ActiveStatus -> throw DeletePostException()
                is PostStatus.PostStatusWithPost -> postStatus.post
            }
            // Reached only for a post with content. The statuses without one threw above, and that
            // exception leaving coroutineScope cancels the pending user lookup.
            val me = me.await()
            val creationTrip = postData.source.tripSnapshot
            // Edit mode uses the post's own community, shadowing the communityId argument.
            val communityId = postData.countryCategoryId
            if (creationTrip == null) {
                val relevantTrip = findRelevantTripUseCase(communityId)
                return@coroutineScope PostFormInitialData(
                    me = me,
                    communityId = communityId,
                    topicList = getTopicList(communityId),
                    originalPost = postData,
                    canSelectTrip = relevantTrip != null,
                    isEditMode = true,
                )
            } else {
                // Check status
                val canSelectTrip = try {
                    // A failed check is logged and treated as false, so isTripChanged ends up
                    // false rather than the form failing to load.
                    communityPostRepository.isPostTripUpdated(postId)
                } catch (e: Throwable) {
                    Timber.i(e)
                    false
                }

                // With a saved trip snapshot, the trip stays selectable whatever the check
                // returns.
                return@coroutineScope PostFormInitialData(
                    me = me,
                    communityId = communityId,
                    topicList = getTopicList(communityId),
                    originalPost = postData,
                    canSelectTrip = true,
                    tripSnapshot = creationTrip,
                    isEditMode = true,
                    isTripChanged = canSelectTrip == true,
                )
            }
        }
    }

    private suspend fun getTopicList(communityId: String): List<TagName> {
        return communityRepository.getCategoryInfo(communityId, null).tags.topics
    }
}
