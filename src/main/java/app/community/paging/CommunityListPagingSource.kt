/*
 * Pages community posts by cursor: the id of the last post in a page is the key for the next page.
 * On the first page only, it inserts a block of recommended itineraries right after the first
 * post. The query params, itineraries and city name come through lambdas that are called during
 * each load, so each load reads their current values. getRefreshKey returns null, so a refresh
 * starts again from the first page.
 */
package app.community.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.community.model.ItineraryModel
import app.feature.profile.CommunityListItem
import app.feature.profile.ItineraryUiModel
import app.feature.profile.PostDetailUiModel
import community.GetPostListParams
import community.application.GetCommunityPostListUseCase

class CommunityListPagingSource(
    private val getPostListUseCase: GetCommunityPostListUseCase,
    private val getPostListParams: () -> GetPostListParams,
    private val getRecommendationItineraries: suspend () -> List<ItineraryModel>,
    private val getCityName: () -> String
) : PagingSource<String, CommunityListItem>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, CommunityListItem> {
        return try {
            val pageSize = params.loadSize

            val lastPostId = params.key
            val postListParams = getPostListParams().copy(lastPostId = lastPostId)

            val response = getPostListUseCase.getPostList(postListParams)

            // A page shorter than loadSize is treated as the end. For example, with loadSize 20, a
            // response of 7 posts gives a null nextKey, while a full page of 20 uses the 20th
            // post's id as the next cursor.
            val nextLastPostId = if (response.size < pageSize) null else response.last().id

            var pagingData: List<CommunityListItem> = response.map { post -> CommunityListItem.PostItem(PostDetailUiModel(post)) }

            // A null key means the first page. The block is added only when there are itineraries,
            // a non-blank city name and at least two posts, so a single-post page never gets it.
            if(lastPostId == null) {
                val recommendationItineraries = getRecommendationItineraries()
                val cityName = getCityName()
                if(recommendationItineraries.isNotEmpty() && cityName.isNotBlank() && pagingData.size >= 2) {
                    val itineraries = recommendationItineraries.map { ItineraryUiModel(it) }
                    // 첫 번째 post 다음에 추천 itinerary 삽입
                    pagingData = buildList<CommunityListItem> {
                        add(pagingData[0])
                        add(CommunityListItem.RecommendationItinerariesItem(itineraries, cityName))
                        addAll(pagingData.drop(1))
                    }
                }
            }

            LoadResult.Page(
                data = pagingData,
                prevKey = null,
                nextKey = nextLastPostId
            )
        } catch (e: Exception) {
            // Any exception is returned as an error page rather than thrown, so the Paging library
            // reports it and can retry.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, CommunityListItem>): String? {
        return null
    }

}
