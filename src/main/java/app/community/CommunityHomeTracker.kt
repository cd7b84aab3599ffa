/*
 * Sends the community home screen's analytics events through one AnalyticsEventSender. Each log
 * method is a single send call with a string resource id that names the event. The few events that
 * carry data add a FaParam built from ParamPairs key-value pairs. The CommunityEvents calls go
 * through Kotlin interface delegation to a CommunityEventTracker built on the same sender, so both
 * kinds of event leave through one instance. The expression-bodied methods return whatever send
 * returns.
 */
package app.community

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.feature.profile.CommunityLanraVoUiModel
import params.ParamPairs

/**
 * The community home screen's events: the CommunityEvents callbacks go to CommunityEventTracker,
 * the screen's own log calls are one send each on the same sender.
 */
class CommunityHomeTracker(
    private val interaction: AnalyticsEventSender
) : CommunityEvents by CommunityEventTracker(interaction) {
    fun logOpenTripItinerary() = interaction.send(R.string.COMMUNITY_OPEN_TRIP_ITINERARY)
    fun logPullToRefresh() = interaction.send(R.string.COMMUNITY_PULL_TO_REFRESH)
    fun logMyCommunityClick() = interaction.send(R.string.COMMUNITY_MY_COMMUNITY_CLICK)
    fun logMenuClick() = interaction.send(R.string.COMMUNITY_MENU_CLICK)

    /**
     * The id goes out under the key community_id exactly as passed; nothing here checks or trims
     * it.
     */
    fun logWriteClick(communityId: String) = interaction.send(
        R.string.COMMUNITY_WRITE_CLICK,
        FaParam(ParamPairs.pair("community_id", communityId))
    )

    fun logCategoryTitleClick() = interaction.send(R.string.COMMUNITY_CATEGORY_TITLE_CLICK)
    fun logScrollToTop() = interaction.send(R.string.COMMUNITY_SCROLL_TO_TOP)
    fun logGeotagDialogShown() = interaction.send(R.string.COMMUNITY_GEOTAG_DIALOG_SHOWN)
    fun logGeotagApplied() = interaction.send(R.string.COMMUNITY_GEOTAG_APPLIED)
    fun logGeotagReset() = interaction.send(R.string.COMMUNITY_GEOTAG_RESET)
    fun logMonthDialogShown() = interaction.send(R.string.COMMUNITY_MONTH_DIALOG_SHOWN)
    fun logMonthApplied() = interaction.send(R.string.COMMUNITY_MONTH_APPLIED)
    fun logMonthReset() = interaction.send(R.string.COMMUNITY_MONTH_RESET)
    fun logTopicDialogShown() = interaction.send(R.string.COMMUNITY_TOPIC_DIALOG_SHOWN)
    fun logTopicCleared() = interaction.send(R.string.COMMUNITY_TOPIC_CLEARED)

    /**
     * A single pair with the key topic carries the chosen topic, while clearing a topic is the
     * separate logTopicCleared event with no parameters.
     */
    fun logTopicSelected(topic: String) =
        interaction.send(R.string.COMMUNITY_TOPIC_SELECTED, FaParam(ParamPairs.pair("topic", topic)))

    fun logFilterChecked() = interaction.send(R.string.COMMUNITY_FILTER_CHECKED)
    fun logFilterUnchecked() = interaction.send(R.string.COMMUNITY_FILTER_UNCHECKED)
    fun logItineraryClick() = interaction.send(R.string.COMMUNITY_ITINERARY_CLICK)
    fun logItineraryImpression() = interaction.send(R.string.COMMUNITY_ITINERARY_IMPRESSION)

    /**
     * The same four keys as the chat-room enter/leave events, for the room shown at position.
     */
    fun logLanraVoImpression(chatRoom: CommunityLanraVoUiModel, categoryName: String, position: Int) {
        // All four pairs go in one FaParam. has_permission comes from hasChatRoomPermission,
        // community_category is the caller's categoryName, chatroom_name is the model's title, and
        // position is the Int as given.
        interaction.send(
            R.string.COMMUNITY_CHAT_ROOM_IMPRESSION,
            FaParam(
                ParamPairs.pair("has_permission", chatRoom.hasChatRoomPermission),
                ParamPairs.pair("community_category", categoryName),
                ParamPairs.pair("chatroom_name", chatRoom.title),
                ParamPairs.pair("position", position)
            )
        )
    }
}
