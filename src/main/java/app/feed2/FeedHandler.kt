/*
 * Gathers the click, save, share, like, retry and history callbacks that feed and bundle layouts
 * call through their bound handler variable. Impression reporting comes from ImpressionListener.
 */
package app.feed2

import android.view.View
import feed.item.BundleSingleItemUiModel
import feed.item.FeedImageUiModel
import feed.item.FeedItem
import app.impression.ImpressionListener

interface FeedHandler : ImpressionListener {

    fun onHistoryClick(feed: FeedItem.AdBannerItem)

    fun onHistoryItemClick(item: BundleSingleItemUiModel)

    fun onClearHistory()

    fun onKeywordsClick(feed: FeedItem.AdFeedItem)

    fun onKeywordsMore(feed: FeedItem.AdBannerItem)

    fun onFeedImageClick(feed: FeedItem.SingleItem, feedImage: FeedImageUiModel)

    /**
     * bindFeed's scroll listener also calls this whenever the snapped image changes, not only when
     * the user acts.
     */
    fun onFeedImageSave(feed: FeedItem.SingleItem, feedImage: FeedImageUiModel)

    fun onFeedRetry(feed: FeedItem.SingleItem)

    fun onFeedShare(feed: FeedItem.SingleItem)

    fun onFeedLike(feed: FeedItem.SingleItem)

    fun onFeedClick(feed: FeedItem.SingleItem)

    fun onHeaderClick(view: View, header: FeedItem.HeaderItem)
}
