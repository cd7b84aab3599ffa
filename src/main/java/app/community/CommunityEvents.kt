/*
 * Declares the community analytics callbacks that screens call, and CommunityEventTracker
 * implements each one by emitting a single event.
 */
package app.community

import app.feature.profile.CommunityLanraVoUiModel

interface CommunityEvents {
    fun onOpenHome()
    fun onOpenSearch()
    fun onOpenFilter()
    fun onOpenMap()
    fun onOpenNearby()
    fun onOpenPopular()
    fun onOpenTrending()
    fun onOpenRecent()
    fun onOpenFavorites()
    fun onOpenBookmarks()
    fun onOpenHistory()
    fun onOpenDraft()
    fun onOpenMyPosts()
    fun onOpenCreatePost()
    fun onOpenNotice()
    fun onOpenInvite()
    fun onOpenSettings()
    fun onOpenRules()
    fun onOpenHelp()
    fun onOpenReport()
    fun onOpenProfile()
    fun onOpenCategoryList()
    /**
     * This is the only nullable argument in the interface, so implementations must accept a null
     * id.
     */
    fun onCountryCategorySelected(countryCategoryId: String?)
    fun onCountryCategoryDetailSelected(
        topLevelCategoryName: String,
        countryCategoryName: String,
        countryCategoryId: String
    )
    /**
     * These are four positional Strings, so callers must keep names and ids in exactly this order,
     * because a mix-up still compiles.
     */
    fun onTopLevelCategoryChosen(
        topLevelCategoryName: String,
        countryCategoryName: String,
        countryCategoryId: String,
        topLevelCategoryId: String
    )
    /**
     * CommunityEventTracker passes position through to the event unchanged, under the key
     * position.
     */
    fun onChatRoomEntered(
        chatRoom: CommunityLanraVoUiModel,
        categoryName: String,
        position: Int
    )
    fun onChatRoomLeft(
        chatRoom: CommunityLanraVoUiModel,
        categoryName: String,
        position: Int
    )
    fun onPostShared(postId: String)
    fun onPostReported(postId: String)
    fun onPostLiked(postId: String)
    fun onTagSelected(tagName: String)
    fun onResultLoaded()
}
