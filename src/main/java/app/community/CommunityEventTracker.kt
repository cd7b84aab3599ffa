/*
 * Maps community screen actions to analytics events, and every method here makes exactly one
 * interaction.send call whose first argument is a string resource id naming the event. Screen-open
 * callbacks and onResultLoaded send the id alone. Category, chat room, post and tag callbacks add
 * a FaParam built from ParamPairs.pair key/value pairs or from FaParam.forItem. The class keeps no
 * state beyond the sender, so calls may come in any order and each is reported on its own. Callers
 * reach it through CommunityEvents.
 */
package app.community

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.di2.ResourceIds2
import app.feature.profile.CommunityLanraVoUiModel
import params.ParamPairs

/**
 * The sender is the only dependency, so the instance passed in decides where every community event
 * goes.
 */
class CommunityEventTracker(
    private val interaction: AnalyticsEventSender
) : CommunityEvents {
    /**
     * Each onOpen callback sends only its resource id with no parameters, so these events record
     * which screen opened but nothing about its content.
     */
    override fun onOpenHome() = interaction.send(R.string.COMMUNITY_OPEN_HOME)
    override fun onOpenSearch() = interaction.send(R.string.COMMUNITY_OPEN_SEARCH)
    override fun onOpenFilter() = interaction.send(R.string.COMMUNITY_OPEN_FILTER)
    override fun onOpenMap() = interaction.send(R.string.COMMUNITY_OPEN_MAP)
    override fun onOpenNearby() = interaction.send(R.string.COMMUNITY_OPEN_NEARBY)
    override fun onOpenPopular() = interaction.send(R.string.COMMUNITY_OPEN_POPULAR)
    override fun onOpenTrending() = interaction.send(R.string.COMMUNITY_OPEN_TRENDING)
    override fun onOpenRecent() = interaction.send(R.string.COMMUNITY_OPEN_RECENT)
    override fun onOpenFavorites() = interaction.send(R.string.COMMUNITY_OPEN_FAVORITES)
    override fun onOpenBookmarks() = interaction.send(R.string.COMMUNITY_OPEN_BOOKMARKS)
    override fun onOpenHistory() = interaction.send(R.string.COMMUNITY_OPEN_HISTORY)
    override fun onOpenDraft() = interaction.send(R.string.COMMUNITY_OPEN_DRAFT)
    override fun onOpenMyPosts() = interaction.send(R.string.COMMUNITY_OPEN_MY_POSTS)
    override fun onOpenCreatePost() = interaction.send(R.string.COMMUNITY_OPEN_CREATE_POST)
    override fun onOpenNotice() = interaction.send(R.string.COMMUNITY_OPEN_NOTICE)
    override fun onOpenInvite() = interaction.send(R.string.COMMUNITY_OPEN_INVITE)
    override fun onOpenSettings() = interaction.send(R.string.COMMUNITY_OPEN_SETTINGS)
    override fun onOpenRules() = interaction.send(R.string.COMMUNITY_OPEN_RULES)
    override fun onOpenHelp() = interaction.send(R.string.COMMUNITY_OPEN_HELP)
    override fun onOpenReport() = interaction.send(R.string.COMMUNITY_OPEN_REPORT)
    override fun onOpenProfile() = interaction.send(R.string.COMMUNITY_OPEN_PROFILE)
    override fun onOpenCategoryList() = interaction.send(R.string.COMMUNITY_OPEN_CATEGORY_LIST)

    /**
     * The first loaded page of search results, under the search screens' result-loaded event.
     */
    override fun onResultLoaded() = interaction.send(R.string.fa_event_search_result_loaded)

    /**
     * countryCategoryId is nullable and is handed to ParamPairs.pair unchanged, with no null check
     * here.
     */
    override fun onCountryCategorySelected(countryCategoryId: String?) {
        interaction.send(
            R.string.COMMUNITY_COUNTRY_CATEGORY_SELECTED,
            FaParam(ParamPairs.pair("country_category_id", countryCategoryId))
        )
    }

    /**
     * The country category id goes under the key selected here, while onTopLevelCategoryChosen
     * uses country_category_id, so queries over both events have to match the two keys.
     */
    override fun onCountryCategoryDetailSelected(
        topLevelCategoryName: String,
        countryCategoryName: String,
        countryCategoryId: String
    ) {
        interaction.send(
            R.string.COMMUNITY_COUNTRY_CATEGORY_DETAIL_SELECTED,
            FaParam(
                ParamPairs.pair("top_level_category", topLevelCategoryName),
                ParamPairs.pair("country_category", countryCategoryName),
                ParamPairs.pair("selected", countryCategoryId)
            )
        )
    }

    /**
     * All four arguments are Strings, so swapped positions still compile. The parameter order puts
     * the country id before the top-level id, but the pairs add the top-level id first.
     */
    override fun onTopLevelCategoryChosen(
        topLevelCategoryName: String,
        countryCategoryName: String,
        countryCategoryId: String,
        topLevelCategoryId: String
    ) {
        interaction.send(
            R.string.COMMUNITY_TOP_LEVEL_CATEGORY_CHOSEN,
            FaParam(
                ParamPairs.pair("top_level_category", topLevelCategoryName),
                ParamPairs.pair("country_category", countryCategoryName),
                ParamPairs.pair("top_level_category_id", topLevelCategoryId),
                ParamPairs.pair("country_category_id", countryCategoryId)
            )
        )
    }

    /**
     * position is sent as the Int it arrives as, and has_permission and chatroom_name are read
     * straight from the model's hasChatRoomPermission and title.
     */
    override fun onChatRoomEntered(chatRoom: CommunityLanraVoUiModel, categoryName: String, position: Int) {
        interaction.send(
            R.string.COMMUNITY_CHAT_ROOM_ENTERED,
            FaParam(
                ParamPairs.pair("has_permission", chatRoom.hasChatRoomPermission),
                ParamPairs.pair("community_category", categoryName),
                ParamPairs.pair("chatroom_name", chatRoom.title),
                ParamPairs.pair("position", position)
            )
        )
    }

    /**
     * This builds the same four keys as onChatRoomEntered and differs only in the event id, so a
     * payload change in one should be mirrored in the other to keep enter and leave events
     * comparable.
     */
    override fun onChatRoomLeft(chatRoom: CommunityLanraVoUiModel, categoryName: String, position: Int) {
        interaction.send(
            R.string.COMMUNITY_CHAT_ROOM_LEFT,
            FaParam(
                ParamPairs.pair("has_permission", chatRoom.hasChatRoomPermission),
                ParamPairs.pair("community_category", categoryName),
                ParamPairs.pair("chatroom_name", chatRoom.title),
                ParamPairs.pair("position", position)
            )
        )
    }

    /**
     * Post events carry only the post id, wrapped by FaParam.forItem.
     */
    override fun onPostShared(postId: String) =
        interaction.send(R.string.COMMUNITY_POST_SHARED, FaParam.forItem(postId))

    override fun onPostReported(postId: String) =
        interaction.send(R.string.COMMUNITY_POST_REPORTED, FaParam.forItem(postId))

    override fun onPostLiked(postId: String) =
        interaction.send(R.string.COMMUNITY_POST_LIKED, FaParam.forItem(postId))

    /**
     * The tag name is the only parameter, under the key tag, and no id is sent, so two tags with
     * the same name produce identical events.
     */
    override fun onTagSelected(tagName: String) =
        interaction.send(R.string.COMMUNITY_TAG_SELECTED, FaParam(ParamPairs.pair("tag", tagName)))
}
