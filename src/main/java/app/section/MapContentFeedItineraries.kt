/*
 * Turns content-feed itineraries into a framed list: a header, numbered cards, then a footer.
 */
package app.section

import app.servicemain.ItineraryItem
import com.telretec.triple.api.model.response.ContentFeedItinerary

class MapContentFeedItineraries {
    fun map(input: List<ContentFeedItinerary>): List<ItineraryItem> {
        val list = mutableListOf<ItineraryItem>()
        // Empty input gives an empty list, with no header or footer.
        if (input.isNotEmpty()) {
            list.add(ItineraryItem.HeaderItem.instance)
            // Card numbers are one-based, so the third itinerary (index 2) is numbered 3.
            input.forEachIndexed { index, itinerary ->
                list.add(ItineraryItem.ItineraryCard(index + 1, itinerary))
            }
            list.add(ItineraryItem.FooterItem.instance)
        }
        return list
    }
}
