/*
 * Loads one trip's feed through the Paging library, one page per key, where the key is a feed id.
 * Each page turns the visible feeds into list items and can splice in one ad banner, one ad feed
 * item and, on the first page, a header. A load with a null key fetches both ads and resets the
 * counters. Every page then takes its absolute index range from itemOffset, places any ad whose
 * position falls in that range, and advances the offset. This state lives in mutable fields, so
 * pages must load in order, starting from the initial load.
 */
package app.feed2

import android.content.SharedPreferences
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.extension2.toArrayList
import app.feed.domain.GetAdBannerUseCase
import app.feed.domain.GetAdFeedUseCase
import app.feed.domain.GetFeedUseCase
import app.feed.model.AdBannerModel
import app.feed.model.AdFeedModel
import app.logic.ScrapLogic
import app.logic.UserLogic
import feed.item.FeedItem
import feed.item.FeedItem.AdBannerItem
import feed.item.FeedItem.AdFeedItem
import feed.item.FeedItem.HeaderItem
import feed.item.FeedItem.SingleItem
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class FeedPagingSource(
    private val tripId: String,
    private val userLogic: UserLogic,
    private val scrapLogic: ScrapLogic,
    private val getFeedsUseCase: GetFeedUseCase,
    private val getAdBannerUseCase: GetAdBannerUseCase,
    private val getAdFeedUseCase: GetAdFeedUseCase,
    private val preferences: SharedPreferences
) : PagingSource<String, FeedItem>() {

    /**
     * Set once the banner is placed so later pages skip it. Only initVariable clears it.
     */
    private var adBannerInserted = false

    private var adFeedInserted = false

    /**
     * Holds the target absolute position (first) and the ad model. It is null before the first
     * load or when the fetch failed.
     */
    private val adBannerState = MutableStateFlow<Pair<Int, AdBannerModel>?>(null)
    private val adFeedState = MutableStateFlow<Pair<Int, AdFeedModel>?>(null)

    /**
     * Absolute index of the first visible feed on the next page. Ads and the header are not
     * counted.
     */
    private var itemOffset = 0

    /**
     * True when the page returned fewer rows than requested. This lets an ad whose position was
     * never reached be appended at the end.
     */
    private var isLastPage = false

    /**
     * Runs both ad fetches concurrently. If either fails, it is logged and that ad stays null, so
     * the feed still loads without it.
     */
    private suspend fun initVariable() = coroutineScope {
        val deferredAdFeed = async {
            try {
                getAdFeedUseCase(tripId)
            } catch (e: Throwable) {
                Timber.i(e)
                null
            }
        }

        val deferredAdBanner = async {
            try {
                getAdBannerUseCase(tripId)
            } catch (e: Throwable) {
                Timber.i(e)
                null
            }
        }

        adFeedState.value = deferredAdFeed.await()
        adBannerState.value = deferredAdBanner.await()
        itemOffset = 0
        adBannerInserted = false
        adFeedInserted = false
    }

    /**
     * Converts the absolute ad position into a page position. For example, adIndex 25 on page
     * 20..39 gives 5, or 6 when a feed ad already sits in the page. The result is capped at size -
     * 1, which insertAdItems keeps at zero or more because it rejects empty pages.
     */
    private fun setAdBannerItem(
        startIndex: Int,
        endIndex: Int,
        feedData: ArrayList<FeedItem>
    ) {
        if (adBannerInserted) return
        adBannerState.value?.run {
            // A negative position is treated as the first slot.
            val adIndex: Int = first.coerceAtLeast(0)
            val canInsertAd: Boolean = adIndex in startIndex..endIndex
            val canAppendAd: Boolean = isLastPage
            val containsFeedAd: Boolean = feedData.any { it is AdFeedItem }

            Timber.d("FeedPagingSource setAdBannerItem adFeedIndex: $adIndex, startIndex: $startIndex, endIndex: $endIndex")
            if (canInsertAd) {
                // Skip past an ad that was already placed in this page
                val insertIndex: Int = (if (containsFeedAd) {
                    (adIndex - startIndex) + 1
                } else {
                    adIndex - startIndex
                }).coerceAtMost(feedData.size - 1)
                feedData.add(
                    insertIndex,
                    AdBannerItem(second.adsId, second.link, second.image)
                )
                adBannerInserted = true
                Timber.d("FeedPagingSource setAdBannerItem adIndex : ${startIndex + insertIndex} insertIndex: $insertIndex")
                return
            }
            // Reached only when the position lies outside this page's range. On the last page the
            // ad goes at the end instead of being lost.
            if (canAppendAd) {
                feedData.add(
                    AdBannerItem(second.adsId, second.link, second.image)
                )
                adBannerInserted = true
                Timber.d("FeedPagingSource setAdBannerItem append")
            }
        }
    }

    private fun setAdFeedItem(
        startIndex: Int,
        endIndex: Int,
        feedData: ArrayList<FeedItem>
    ) {
        if (adFeedInserted) return
        adFeedState.value?.let {
            // Mirrors setAdBannerItem, except the +1 shift applies when a banner is already in the
            // page.
            val adIndex: Int = it.first.coerceAtLeast(0)
            val canInsertAd: Boolean = adIndex in startIndex..endIndex
            val canAppendAd: Boolean = isLastPage
            val containsFeedAd: Boolean = feedData.any { feedItem -> feedItem is AdBannerItem }

            Timber.d("FeedPagingSource setAdFeedItem adFeedIndex: $adIndex, startIndex: $startIndex, endIndex: $endIndex")
            if (canInsertAd) {
                val insertIndex: Int = (if (containsFeedAd) {
                    (adIndex - startIndex) + 1
                } else {
                    adIndex - startIndex
                }).coerceAtMost(feedData.size - 1)
                feedData.add(
                    insertIndex,
                    AdFeedItem.create(it.second)
                )
                adFeedInserted = true
                Timber.d("FeedPagingSource setAdFeedItem adIndex : ${startIndex + insertIndex} insertIndex: $insertIndex")
                return
            }
            if (canAppendAd) {
                feedData.add(AdFeedItem.create(it.second))
                adFeedInserted = true
                Timber.d("FeedPagingSource setAdFeedItem append")
            }
        }
    }

    private suspend fun setHeaderItem(
        startIndex: Int,
        feedData: ArrayList<FeedItem>
    ) {
        // A header appears only on the first page and only when it has items.
        if (startIndex != 0 || feedData.isEmpty()) return
        // If the user lookup throws or returns null, the method returns and no header is added.
        val user = try {
            userLogic.me()
        } catch (e: Throwable) {
            Timber.i(e)
            null
        }.run {
            if (this == null) return
            this
        }
        feedData.add(0, HeaderItem.instance.apply { titles.set(user.name) })
    }

    private fun insertAdItems(
        startIndex: Int,
        endIndex: Int,
        feeds: ArrayList<FeedItem>,
    ) {
        if (feeds.isEmpty()) return

        // A missing ad counts as position 0, but only for choosing the order.
        val adFeedIndex = adFeedState.value?.first ?: 0
        val adBannerIndex = adBannerState.value?.first ?: 0

        // The ad placed first shifts the range of the second one by one
        if (adBannerIndex < adFeedIndex) {
            setAdBannerItem(startIndex, endIndex, feeds)
            val afterOffset = if (adBannerInserted) 1 else 0
            setAdFeedItem(
                startIndex + afterOffset,
                endIndex + afterOffset,
                feeds
            )
        } else {
            setAdFeedItem(startIndex, endIndex, feeds)
            val afterOffset = if (adFeedInserted) 1 else 0
            setAdBannerItem(
                startIndex + afterOffset,
                endIndex + afterOffset,
                feeds
            )
        }
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, FeedItem> {
        return try {
            // A null key means the initial load, which also marks its items as new.
            val isInitialLoad = params.key == null
            if (isInitialLoad) {
                initVariable()
            }
            val feedsResponse = getFeedsUseCase(
                tripId,
                params.key,
                params.loadSize
            )
            // Hidden feeds are dropped. Scrapable single items get their current scrap state.
            val feeds = feedsResponse
                .filter { it.isVisible }
                .map {
                    FeedItem.fromFeed(it, isNew = isInitialLoad).apply {
                        if (this is SingleItem && scrapable) {
                            observableState.set(scrapLogic.containsScrap(resourceId))
                        }
                    }
                }
                .toArrayList()

            val startIndex = itemOffset.coerceAtLeast(0)
            // With offset 20 and loadSize 20, the range is 20..39.
            val endIndex = (startIndex + params.loadSize - 1).coerceAtLeast(0)

            // Must be set before insertAdItems, because both ad setters read it.
            isLastPage = feedsResponse.size < params.loadSize
            insertAdItems(startIndex, endIndex, feeds)
            // Runs after the ads so the header lands at index 0 ahead of them. itemOffset has not
            // advanced yet, so this is still the first page's start.
            setHeaderItem(itemOffset, feeds)

            val nextKey: String? = if (feedsResponse.size < params.loadSize) {
                null
            } else {
                // The last raw feed's id is used, even if that feed is hidden.
                feedsResponse.last().feedId
            }

            // Only visible feeds count towards the offset, not inserted ads or the header
            itemOffset += feedsResponse.count { it.isVisible }

            LoadResult.Page(
                data = feeds,
                nextKey = nextKey,
                prevKey = null
            )
        } catch (exception: Exception) {
            // Any failure becomes an error page. Resets done by initVariable are not undone.
            LoadResult.Error(exception)
        }
    }

    /**
     * Returning null means a refresh restarts from the first page, which reruns initVariable.
     */
    override fun getRefreshKey(state: PagingState<String, FeedItem>): String? = null
}
