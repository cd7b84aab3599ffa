/*
 * Callback for an edited itinerary preview, plus the inherited ModelListener callbacks.
 */
package listener

import app.feature.item.ItineraryPreviewItem

interface ContentEventListener : ModelListener {

    fun onContentEdited(content: ItineraryPreviewItem)
}
