/*
 * Callbacks for clicking or liking a feed itinerary item.
 */
package travel.feed.listener

import feed.FeedItineraryItem

interface ContentListener {
    fun onContentClick(content: FeedItineraryItem)
    fun onContentLike(content: FeedItineraryItem)
}
