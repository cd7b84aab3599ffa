/*
 * Fetches community categories and posts from the remote API and maps each response into app
 * models. Category details are cached in memory for one hour per key. The key is the category id
 * when one is given, otherwise the geotag id. Because the cache is a WeakHashMap, the garbage
 * collector may drop an entry once nothing else references its key string. Post listing and search
 * take the same params type, and both join the tag id lists into comma-separated strings.
 */
package community

import app.community.model.CountryCategoryModel
import app.community.model.PostModel
import app.community.model.SearchPostModel
import app.community.model.TopLevelCategoryModel
import app.remote.CategoryRepository
import api.CommunityApi
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.WeakHashMap

class CommunityRepositoryImpl(
    private val client: CommunityApi
) : CategoryRepository {

    // Country categories keyed by category id or geotag id, each valid until the stored instant
    private val categoryCache = WeakHashMap<String, Pair<CountryCategoryModel, Instant>>()

    override suspend fun getCountryCategories(): List<TopLevelCategoryModel> {
        return client.getTopLevelCategories().map(TopLevelCategoryModel::fromTopLevelCategory)
    }

    override suspend fun getCategoryInfo(countryCategoryId: String?, geotagId: String?): CountryCategoryModel {
        // Rejects the call only when the category id is null or empty and the geotag is null; an
        // empty geotag string still passes.
        if (countryCategoryId.isNullOrEmpty() && geotagId == null) {
            throw IllegalStateException("Both 'countryCategoryId' and 'geotagId' must be not null!")
        }

        // Example: (null, "g1") gives key "g1", and ("c7", "g1") gives key "c7".
        val cacheKey = if (countryCategoryId.isNullOrEmpty()) geotagId.orEmpty() else countryCategoryId.orEmpty()
        val cache = categoryCache[cacheKey]

        // A cached entry is reused only while its expiry is later than now; otherwise the category
        // is fetched again and the entry is overwritten.
        if (cache != null && cache.second > Instant.now()) {
            return cache.first
        }

        // The category id wins when both ids are present; the check above guarantees geotagId is
        // non-null in the else branch.
        val result = if (!countryCategoryId.isNullOrEmpty())
            client.getCountryCategory(countryCategoryId = countryCategoryId)
        else
            client.getCountryCategories(geotagId = geotagId!!)

        val model = CountryCategoryModel.fromCountryCategory(result)

        categoryCache[cacheKey] = model to Instant.now().plus(1, ChronoUnit.HOURS)
        return model
    }

    override suspend fun getPostList(params: GetPostListParams): List<PostModel> {
        // Lists page with lastPostId; null tag lists stay null, and ["a","b"] is sent as "a,b".
        return client.getCommunityPosts(
            countryCategoryIds = params.communityId,
            geotagTagIds = params.geotagTagIds?.joinToString(separator = ","),
            monthTagIds = params.monthTagIds?.joinToString(separator = ","),
            topicTagId = params.topicTagId,
            lastPostId = params.lastPostId,
            size = params.size,
            isOnTrip = params.onTrip
        ).map(PostModel::fromPost)
    }

    override suspend fun searchPosts(params: GetPostListParams): SearchPostModel {
        // Search pages by the numeric offset in from instead of lastPostId, and also sends queryId
        // and keyword.
        val searchResult = client.searchCommunityPosts(
            countryCategoryIds = params.communityId,
            geotagTagIds = params.geotagTagIds?.joinToString(separator = ","),
            monthTagIds = params.monthTagIds?.joinToString(separator = ","),
            topicTagId = params.topicTagId,
            size = params.size,
            offset = params.from,
            isOnTrip = params.onTrip,
            queryId = params.queryId,
            keyword = params.keyword
        )

        return SearchPostModel.fromSearchPosts(searchResult)
    }
}
