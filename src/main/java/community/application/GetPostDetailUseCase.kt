/*
 * Turns a post's status into a screen state. Statuses without a post give a state holding only the
 * category id. A loaded post becomes an ordered list of display items. Any exception while
 * fetching the status or building the list becomes an error state instead of propagating.
 */
package community.application

import app.community.model.PostStatus
import app.feature.date.CommunityItemListener
import app.feature.profile.PostItemUiModel
import app.reply.CountryCategoryState
import app.remote.PostRepository
import timber.log.Timber

class GetPostDetailUseCase constructor(
    private val communityPostRepository: PostRepository, private val getCountryCategoryUseCase: GetCommunityGeotagUseCase
) {
    suspend operator fun invoke(postId: String, handler: CommunityItemListener): CountryCategoryState {
        return try {
            when (val postStatus = communityPostRepository.getPostStatus(postId)) {
                is PostStatus.ActiveStatus -> {
                    CountryCategoryState.DeletedState(postStatus.countryCategoryId)
                }

                is PostStatus.BlindedStatus -> {
                    CountryCategoryState.BlindedState(postStatus.countryCategoryId)
                }

                is PostStatus.PostStatusWithPost -> {
                    val postDetail = postStatus.post
                    val items = mutableListOf<PostItemUiModel>()

                    // The category lookup is optional: if it fails, the failure is logged at info
                    // level and the body item gets a null category, so the post still shows.
                    val countryCategory =  try {
                        getCountryCategoryUseCase.getGeotag(postDetail.countryCategoryId, null)
                    } catch (e: Throwable) {
                        Timber.i(e)
                        null
                    }

                    items.add(
                        PostItemUiModel.PostBodyUiModel(
                            post = postDetail,
                            countryCategory = countryCategory
                        )
                    )
                    // Adds one image item per image, after the body; a null image list adds
                    // nothing.
                    postDetail.source.images?.forEach {
                        items.add(PostItemUiModel.PostImageUiModel(postDetail, it))
                    }

                    val topics = postDetail.topics
                    // The topic row is skipped for null or empty topics, so a plain post yields
                    // body, images, then bottom.
                    if (!topics.isNullOrEmpty()) {
                        items.add(PostItemUiModel.PostTopicUiModel(postDetail, topics, handler))
                    }
                    items.add(PostItemUiModel.PostBottomUiModel(post = postDetail))
                    // A missing author id becomes an empty string.
                    CountryCategoryState.SuccessState(postDetail.user.id ?: "", items)
                }
            }
        } catch (e: Exception) {
            CountryCategoryState.ErrorState(e)
        }
    }
}
