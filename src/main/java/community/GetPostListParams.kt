/*
 * Holds the filter and paging inputs for post list and search requests; search reads from as its
 * offset, which defaults to 0.
 */
package community

data class GetPostListParams(
    val communityId: String,
    val geotagTagIds: List<String>?,
    val monthTagIds: List<String>?,
    val topicTagId: String?,
    val lastPostId: String?,
    val size: Int,
    val from :Int = 0,
    val onTrip: Boolean?,
    val keyword: String? = null,
    val queryId: String? = null
) {
    val isCommunityIdEmpty: Boolean
        get() = communityId.isEmpty()
}
