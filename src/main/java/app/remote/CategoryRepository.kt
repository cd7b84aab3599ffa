/*
 * Declares suspending access to community data: top-level country categories, post search and post
 * listing (both taking the same parameters), and category details looked up by nullable country
 * category or geotag ids.
 */
package app.remote

import app.community.model.CountryCategoryModel
import app.community.model.PostModel
import app.community.model.SearchPostModel
import app.community.model.TopLevelCategoryModel
import community.GetPostListParams

interface CategoryRepository {
    suspend fun getCountryCategories(): List<TopLevelCategoryModel>
    suspend fun searchPosts(params: GetPostListParams): SearchPostModel
    suspend fun getPostList(params: GetPostListParams): List<PostModel>
    suspend fun getCategoryInfo(countryCategoryId: String?, geotagId: String?): CountryCategoryModel
}
