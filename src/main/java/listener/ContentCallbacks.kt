/*
 * Callback to show an itinerary feed item, plus the inherited model and user profile callbacks.
 */
package listener

import app.feature.item.ItineraryFeedItem
import app.feature.item.UserProfileListener

interface ContentCallbacks : ModelListener, UserProfileListener {

    fun showContent(content: ItineraryFeedItem)
}
