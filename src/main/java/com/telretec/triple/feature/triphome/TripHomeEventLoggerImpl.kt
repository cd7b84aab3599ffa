/*
 * Turns trip-home screen callbacks into analytics events sent through AnalyticsEventSender. Most
 * handlers forward a fixed resource id, and others attach FaParam parameters. The trip passed to
 * setTrip is stored and read when each event is built to add trip_status, so events built before
 * setTrip use a null status. Feed events share two parameter builders that each event extends with
 * putPair. Ad events also notify InventoryLogic in a coroutine launched after the analytics event
 * is sent.
 */
package com.telretec.triple.feature.triphome

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.analytics3.Analytics
import app.analytics4.RegionMainEvent
import app.config.Destination
import app.config.DestinationReferrer
import app.config.TripGeotag
import resource.ResourceIds
import app.extension2.safelyLaunch
import app.logic.InventoryLogic
import com.telretec.triple.api.model.InventoryId
import com.telretec.triple.api.model.response.Trip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import feed.item.FeedImageUiModel
import feed.item.FeedItem

/**
 * [TripHomeListener] 구현.
 */
class TripHomeEventLoggerImpl(
    private val interaction: AnalyticsEventSender,
    private val inventoryLogic: InventoryLogic,
) : TripHomeListener {

    /**
     * This stays null until setTrip is called. createItemEvent, createContentEvent, the ad
     * helpers, onPullRefresh and onTabClicked read it each time they build parameters, so a later
     * setTrip changes only events built after it.
     */
    private var trip: Trip? = null

    fun setTrip(trip: Trip) {
        this.trip = trip
    }

    override fun onResume() = interaction.send(ResourceIds.screenResume)

    override fun onPause() = interaction.send(ResourceIds.screenPause)

    override fun onStart() = interaction.send(ResourceIds.screenStart)

    override fun onStop() = interaction.send(ResourceIds.screenStop)

    override fun onBackClicked() = interaction.send(ResourceIds.backClick)

    override fun onHelpClicked() = interaction.send(ResourceIds.helpClick)

    override fun onNotificationClicked() = interaction.send(ResourceIds.notificationClick)

    override fun onShareClicked() = interaction.send(ResourceIds.shareClick)

    /**
     * Sends both the geotag id and its display name so the event carries a readable label next to
     * the identifier.
     */
    override fun onGeotagClicked(geotag: TripGeotag) =
        interaction.send(
            ResourceIds.geotagClick,
            FaParam(
                "geotag_id" to geotag.id,
                "geotag_name" to geotag.displayName,
            )
        )

    override fun onRefresh() = interaction.send(ResourceIds.refreshClick)

    override fun onMoreClicked() = interaction.send(ResourceIds.moreClick, FaParam("name" to "카드목록"))

    override fun onTabClicked(destination: Destination?, model: TripHomeTab) {
        // LinkTab 의 badge 가 켜져 있을 때만 new_badge 파라미터를 붙인다.
        val isNewBadge = (model as? TripHomeTab.LinkTab)?.badgeFlag?.get() ?: false
        // tab_name carries the string resolved from the tab's titleResId, not the numeric id.
        val fa = FaParam("tab_name" to interaction.getResourceString(model.titleResId))
            .apply {
                // trip_status is omitted entirely while no trip is set, unlike the item events,
                // which always include it via toEventParam.
                trip?.let { put("trip_status", Trip.TripStatus.toEventParam(it.status)) }
                if (isNewBadge) put("new_badge", "true")
            }
        interaction.send(ResourceIds.tabClick, fa)
    }

    /**
     * Tracked through Analytics rather than the injected sender, and nothing is sent when the
     * destination has no regionId.
     */
    override fun onDestinationAdded(destination: Destination) {
        destination.regionId?.let {
            Analytics.track(RegionMainEvent(it))
        }
    }

    override fun onAddTripClicked() = interaction.send(ResourceIds.addTripClick)

    override fun onEditClicked() = interaction.send(ResourceIds.editClick)

    override fun onDeleteClicked() = interaction.send(ResourceIds.deleteClick)

    override fun onSearchClicked() = interaction.send(ResourceIds.searchClick)

    override fun onInviteClicked() = interaction.send(ResourceIds.inviteClick)

    override fun onSettingsClicked() = interaction.send(ResourceIds.settingsClick)

    override fun onLeaveClicked() = interaction.send(ResourceIds.leaveClick)

    override fun onReferrerSelected(referrer: DestinationReferrer?) =
        interaction.send(ResourceIds.referrerSelected)

    /**
     * Single and bundle items are logged as itemClick with a layout_type of "single" or "bundle".
     * AdFeedItem and AdBannerItem go through sendAdImpressionEvent, which also calls
     * trackInventoryForTrip with the matching InventoryId. Any other subtype sends nothing, and
     * the when expression then yields Unit.
     */
    override fun onPlaceItemClicked(model: FeedItem, position: Int) = when (model) {
        is FeedItem.SingleItem -> interaction.send(
            ResourceIds.itemClick,
            createItemEvent(model, position).putPair("layout_type" to "single")
        )
        is FeedItem.BundleItem -> interaction.send(
            ResourceIds.itemClick,
            createItemEvent(model, position).putPair("layout_type" to "bundle")
        )
        is FeedItem.AdFeedItem -> sendAdImpressionEvent(
            ResourceIds.adFeedImpression,
            InventoryId.TRIP_HOME_AD_FEED,
            model.id,
            position
        )
        is FeedItem.AdBannerItem -> sendAdImpressionEvent(
            ResourceIds.adBannerImpression,
            InventoryId.TRIP_HOME_AD_BANNER,
            model.id,
            position
        )
        is FeedItem.UndefinedItem -> interaction.send(ResourceIds.unknownItemClick)
        else -> Unit
    }

    /**
     * Only SingleItem and AdFeedItem are handled here. A button click on an AdBannerItem or any
     * other subtype sends nothing.
     */
    override fun onItemButtonClicked(model: FeedItem, buttonName: String, position: Int) = when (model) {
        is FeedItem.SingleItem -> interaction.send(
            ResourceIds.itemButtonClick,
            createItemEvent(model, position).putPair("button_name" to buttonName)
        )
        is FeedItem.AdFeedItem ->
            // AD 버튼 클릭은 button_name param 이 없고 trip_status + url 을 추가로 실어 전송
            sendAdClickEvent(ResourceIds.adFeedButtonClick, InventoryId.TRIP_HOME_AD_FEED, model.id, position, model.buttonLink)
        else -> Unit
    }

    override fun onItemImageClicked(model: FeedItem.SingleItem, image: FeedImageUiModel, position: Int) =
        interaction.send(ResourceIds.itemImageClick, createItemEvent(model, position))

    override fun onItemImageLongClicked(model: FeedItem.SingleItem, image: FeedImageUiModel, position: Int) =
        interaction.send(ResourceIds.itemImageLongClick, createItemEvent(model, position))

    /**
     * Feed ads pass buttonLink and banner ads pass link as the url, and both reach
     * clickInventoryForTrip through sendAdClickEvent. Long clicks on bundles and other subtypes
     * are ignored.
     */
    override fun onItemLongClicked(model: FeedItem, position: Int) = when (model) {
        is FeedItem.SingleItem -> interaction.send(ResourceIds.itemLongClick, createItemEvent(model, position))
        is FeedItem.AdFeedItem -> sendAdClickEvent(
            ResourceIds.adFeedLongClick,
            InventoryId.TRIP_HOME_AD_FEED,
            model.id,
            position,
            model.buttonLink
        )
        is FeedItem.AdBannerItem -> sendAdClickEvent(
            ResourceIds.adBannerLongClick,
            InventoryId.TRIP_HOME_AD_BANNER,
            model.id,
            position,
            model.link
        )
        else -> Unit
    }

    /**
     * Parameters come from the inner item, not the bundle, with the bundle's title appended. The
     * position is the one the caller passes in.
     */
    override fun onBundleItemClicked(bundle: FeedItem.BundleItem, item: FeedItem.SingleItem, position: Int) =
        interaction.send(
            ResourceIds.bundleItemClick,
            createItemEvent(item, position).putPair("bundle_title" to bundle.title)
        )

    override fun onBundleItemLongClicked(bundle: FeedItem.BundleItem, item: FeedItem.SingleItem, position: Int) =
        interaction.send(
            ResourceIds.bundleItemLongClick,
            createItemEvent(item, position).putPair("bundle_title" to bundle.title)
        )

    /**
     * When expanded is true, the item is logged as expanded; otherwise as collapsed.
     */
    override fun onItemExpandChanged(model: FeedItem.SingleItem, position: Int, expanded: Boolean) {
        // Uses createContentEvent rather than createItemEvent, so this event keys item_id on the
        // resource id and carries the feed id as source_id.
        val action = if (expanded) ResourceIds.itemExpanded else ResourceIds.itemCollapsed
        interaction.send(action, createContentEvent(model, position))
    }

    override fun onDismissTooltip() = interaction.send(ResourceIds.dismissTooltip)

    override fun onScrollToTop() = interaction.send(ResourceIds.scrollToTop)

    /**
     * Unlike onRefresh, which sends no parameters, a pull-to-refresh records the trip status.
     */
    override fun onPullRefresh() = interaction.send(
        ResourceIds.pullRefresh,
        FaParam("trip_status" to Trip.TripStatus.toEventParam(trip?.status))
    )

    override fun logGeotagSelectorClick() = interaction.send(ResourceIds.geotagSelectorClick)

    override fun logMenuClick() = interaction.send(ResourceIds.menuClick)

    override fun logListScrolled() = interaction.send(ResourceIds.listScrolled)

    override fun logTripPeriodClick() = interaction.send(ResourceIds.tripPeriodClick)

    override fun logMapClick() = interaction.send(ResourceIds.mapClick)

    override fun logMultiRegionTrip() = interaction.send(ResourceIds.multiRegionTrip)

    override fun logGeotagEditConfirm() = interaction.send(ResourceIds.geotagEditConfirm)

    override fun logGeotagEditDialogShown() = interaction.send(ResourceIds.geotagEditDialogShown)

    override fun logTripInfoClick() = interaction.send(ResourceIds.tripInfoClick)

    override fun logTripTitleClick() = interaction.send(ResourceIds.tripTitleClick)

    override fun logTripListClick() = interaction.send(ResourceIds.tripListClick)

    override fun logFeedImageShown(model: FeedItem.SingleItem, image: FeedImageUiModel, position: Int) =
        interaction.send(ResourceIds.feedImageShown, createItemEvent(model, position))

    override fun logFeedImpression(model: FeedItem, position: Int) =
        interaction.send(ResourceIds.feedImpression, createItemEvent(model, position))

    override fun logCarouselItemImpression(bundle: FeedItem.BundleItem, item: FeedItem.SingleItem, position: Int) =
        interaction.send(
            ResourceIds.carouselItemImpression,
            createItemEvent(item, position).putPair("bundle_title" to bundle.title)
        )

    override fun logFeedScrapClick(model: FeedItem.SingleItem, position: Int, scrapped: Boolean) =
        interaction.send(
            ResourceIds.feedScrapClick,
            createItemEvent(model, position).putPair("scrapped" to scrapped)
        )

    /**
     * Shared base parameters for feed item events, which callers extend with putPair. For example,
     * a SingleItem tapped at position 3 in onPlaceItemClicked sends item_id, resource_id,
     * resource_type, title, trip_status and position 3, plus layout_type "single".
     */
    private fun createItemEvent(model: FeedItem, position: Int): FaParam {
        return FaParam(
            "item_id" to model.id,
            "resource_id" to model.resourceId,
            "resource_type" to model.resourceType,
            "title" to model.title,
            "trip_status" to Trip.TripStatus.toEventParam(trip?.status),
            "position" to position,
        )
    }

    /**
     * The keys differ from createItemEvent on purpose: item_id holds resourceId, content_type
     * holds resourceType, and the feed id moves to source_id.
     */
    private fun createContentEvent(model: FeedItem.SingleItem, position: Int): FaParam {
        return FaParam(
            "item_id" to model.resourceId,
            "content_type" to model.resourceType,
            "source_id" to model.id,
            "title" to model.title,
            "trip_status" to Trip.TripStatus.toEventParam(trip?.status),
            "position" to position,
        )
    }

    /**
     * The analytics event is sent synchronously first, and only then is inventory tracking
     * started, so a failure in tracking does not stop the analytics send.
     */
    private fun sendAdImpressionEvent(action: Int, inventoryId: InventoryId, pubId: String, position: Int) {
        interaction.send(
            action,
            FaParam("pub_id" to pubId)
                .putPair("position" to position)
                .putPair("trip_status" to Trip.TripStatus.toEventParam(trip?.status))
        )
        // A new CoroutineScope on Dispatchers.IO is created for each call and not stored. The
        // caller returns without waiting, and trip?.id is read inside the coroutine, so it is null
        // if no trip was set.
        safelyLaunch(CoroutineScope(Dispatchers.IO)) {
            inventoryLogic.trackInventoryForTrip(inventoryId, pubId, trip?.id)
        }
    }

    /**
     * Same order as sendAdImpressionEvent, but it adds the ad's link as url and reports a click
     * instead of an impression.
     */
    private fun sendAdClickEvent(action: Int, inventoryId: InventoryId, pubId: String, position: Int, link: String) {
        interaction.send(
            action,
            FaParam("pub_id" to pubId)
                .putPair("position" to position)
                .putPair("trip_status" to Trip.TripStatus.toEventParam(trip?.status))
                .putPair("url" to link)
        )
        // Runs on a fresh IO scope without being awaited, so the inventory click report may finish
        // after this method returns.
        safelyLaunch(CoroutineScope(Dispatchers.IO)) {
            inventoryLogic.clickInventoryForTrip(inventoryId, pubId, trip?.id)
        }
    }
}
