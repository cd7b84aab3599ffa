/*
 * Declares the callbacks that a trip home screen implementation must handle: clicks on the header,
 * tabs, menu and feed items, screen lifecycle events, and a set of log methods. Feed callbacks
 * pass the item together with an Int position, and carousel callbacks pass both the bundle and its
 * inner item.
 */
package com.telretec.triple.feature.triphome

import app.config.Destination
import app.config.DestinationReferrer
import app.config.TripGeotag
import feed.item.FeedImageUiModel
import feed.item.FeedItem

interface TripHomeListener {
    fun onAddTripClicked()
    fun onSearchClicked()
    fun onDestinationAdded(destination: Destination)
    fun onRefresh()
    /**
     * Takes any FeedItem, while the image and expand callbacks take a SingleItem.
     */
    fun onPlaceItemClicked(model: FeedItem, position: Int)
    fun onItemImageClicked(model: FeedItem.SingleItem, image: FeedImageUiModel, position: Int)
    /**
     * Passes the enclosing bundle and the tapped item together.
     */
    fun onBundleItemClicked(bundle: FeedItem.BundleItem, item: FeedItem.SingleItem, position: Int)
    fun onItemImageLongClicked(model: FeedItem.SingleItem, image: FeedImageUiModel, position: Int)
    fun onItemLongClicked(model: FeedItem, position: Int)
    fun onItemExpandChanged(model: FeedItem.SingleItem, position: Int, expanded: Boolean)
    /**
     * The destination may be null.
     */
    fun onTabClicked(destination: Destination?, model: TripHomeTab)
    fun onGeotagClicked(geotag: TripGeotag)
    fun onMoreClicked()
    fun onScrollToTop()
    fun onInviteClicked()
    fun onDeleteClicked()
    fun onEditClicked()
    fun onHelpClicked()
    fun onLeaveClicked()
    fun onPullRefresh()

    fun onShareClicked()
    fun onNotificationClicked()
    fun onSettingsClicked()
    /**
     * The referrer may be null.
     */
    fun onReferrerSelected(referrer: DestinationReferrer?)

    fun onBundleItemLongClicked(bundle: FeedItem.BundleItem, item: FeedItem.SingleItem, position: Int)

    fun onBackClicked()

    fun onDismissTooltip()

    /**
     * The interface itself imposes no order on these lifecycle calls.
     */
    fun onResume()
    fun onPause()

    fun onStart()
    fun onStop()

    fun onItemButtonClicked(model: FeedItem, buttonName: String, position: Int)

    /**
     * Most log methods take no arguments; the ones from logFeedImageShown on reuse the item and
     * position shapes of the click callbacks.
     */
    fun logGeotagSelectorClick()
    fun logMenuClick()
    fun logListScrolled()
    fun logTripPeriodClick()
    fun logMapClick()
    fun logMultiRegionTrip()
    fun logGeotagEditConfirm()
    fun logGeotagEditDialogShown()
    fun logTripInfoClick()
    fun logTripTitleClick()
    fun logTripListClick()
    fun logFeedImageShown(model: FeedItem.SingleItem, image: FeedImageUiModel, position: Int)
    fun logFeedImpression(model: FeedItem, position: Int)
    fun logCarouselItemImpression(bundle: FeedItem.BundleItem, item: FeedItem.SingleItem, position: Int)
    /**
     * scrapped carries the state to report.
     */
    fun logFeedScrapClick(model: FeedItem.SingleItem, position: Int, scrapped: Boolean)
}
