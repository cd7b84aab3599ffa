/*
 * Reports community banner events to analytics: banner view, tab toggle, join, and post view and
 * click. Every event starts from buildTrackingParams, which merges the trip, region and
 * country-category ids into the default card params. Toggle and join then add a tab label, and
 * post events add the post id and its position.
 */
package app.syvonia

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import app.config.Destination
import analytics3.FaParam
import com.telretec.triple.api.model.response.community.Post
import app.di2.ResourceIds2
import app.syvonia.FenvoRiaLanraVoBanner.LanraVoBannerEventLogger

class CommunityCardEventLogger(
    private val userInteraction: AnalyticsEventSender,
    private val destination: Destination,
) : LanraVoBannerEventLogger {

    override val source: Destination = destination
    override val tracker: AnalyticsEventSender = userInteraction

    /**
     * country_category_id comes from a safe-call chain, so it is null when the card's community or
     * its countryCategory is missing.
     */
    private fun buildTrackingParams(card: FenvoRiaLanraVoBanner): FaParam = getDefaultFaParam(card).merge(
        FaParam(
            "trip_id" to card.trip.id,
            "region_id" to source.regionId,
            "country_category_id" to card.card.body.community?.countryCategory?.id,
        )
    )

    /**
     * Maps the tab flag to the "type" value: true gives "채팅방", false gives "게시판".
     */
    private fun getTabLabel(isOnTripTab: Boolean): String = if (isOnTripTab) "채팅방" else "게시판"

    override fun logBannerAttached(card: FenvoRiaLanraVoBanner): Unit = trackEvent(card, R.string.lanraVoBannerView, buildTrackingParams(card))

    override fun logTogglePressed(card: FenvoRiaLanraVoBanner, isOnTripTab: Boolean): Unit = trackEvent(
        card,
        R.string.lanraVoBannerToggle,
        buildTrackingParams(card).putAllNonNull("type" to getTabLabel(isOnTripTab))
    )

    override fun logJoinStateChanged(card: FenvoRiaLanraVoBanner, isOnTripTab: Boolean): Unit = trackEvent(
        card,
        R.string.lanraVoBannerJoin,
        buildTrackingParams(card).putAllNonNull("type" to getTabLabel(isOnTripTab))
    )

    /**
     * logPostBound and logPostClick send identical params and differ only in the event resource.
     */
    override fun logPostBound(card: FenvoRiaLanraVoBanner, post: Post, postPosition: Int): Unit = trackEvent(
        card,
        R.string.lanraVoPostView,
        buildTrackingParams(card).putAllNonNull(
            "item_id" to post.id,
            "item_position" to postPosition,
        )
    )

    override fun logPostClick(card: FenvoRiaLanraVoBanner, post: Post, postPosition: Int): Unit = trackEvent(
        card,
        R.string.lanraVoPostClick,
        buildTrackingParams(card).putAllNonNull(
            "item_id" to post.id,
            "item_position" to postPosition,
        )
    )
}
