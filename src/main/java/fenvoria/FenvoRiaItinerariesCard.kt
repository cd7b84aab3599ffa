/*
 * Shows a destination's itineraries as a list inside a card. bindContent builds the list adapter,
 * and the adapter's item callbacks log taps through eventLogger or open an itinerary through
 * interactor.
 */
package fenvoria

import app.card.adapter.ContentListAdapter as FenvoRiaItinerariesAdapter
import app.config.namedGeotag
import app.di2.ResourceIdTable
import com.telretec.triple.api.model.response.card.FenvoRia
import feed.FeedItineraryItem
import travel.feed.listener.ContentListener

internal class FenvoRiaItinerariesCard(card: FenvoRia) : FenvoRiaItem(card), ContentListener {

    override val layoutId: Int get() = ResourceIdTable.item_region_card_default_itinerary

    override fun onContentClick(content: FeedItineraryItem) {
        // The cast requires bindContent to have set a FenvoRiaItinerariesAdapter first. The
        // adapter index is shifted by one, so index 0 is logged as 1.
        val position = (adapter as FenvoRiaItinerariesAdapter).findPosition(content) + 1
        eventLogger.onFeedClicked(this, content, position)
    }

    override fun onContentLike(content: FeedItineraryItem) {
        val position = (adapter as FenvoRiaItinerariesAdapter).findPosition(content) + 1
        // The position is computed the same way as in onContentClick. The itinerary opens with the
        // destination's named geotag before the click is logged.
        interactor.openItinerary(content, destination.namedGeotag)
        eventLogger.onItineraryClicked(this, content, position)
    }

    override fun bindContent() {
        val backgroundImage = destination.getBackgroundImage().orEmpty()
        // 일정 요소가 없으면 아무것도 바인딩하지 않음
        val itineraryAdapter = card.body.itineraries?.run {
            val insetCardImage = backgroundImage
            // Every item is paired with the same destination background image.
            val itineraries = value.itineraryContents.map {
                FeedItineraryItem(it, insetCardImage)
            }
            FenvoRiaItinerariesAdapter(this@FenvoRiaItinerariesCard).apply {
                submitList(itineraries)
            }
        } ?: return
        // Reached only when itineraries exist; otherwise loading and adapter keep their previous
        // values.
        loading.set(false)
        adapter = itineraryAdapter
    }
}
