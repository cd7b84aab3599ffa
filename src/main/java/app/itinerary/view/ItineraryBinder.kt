/*
 * Fills a RecyclerView with itinerary rows, creating an ItineraryAdapter tied to the listener on
 * first use and reusing it afterwards.
 */
package app.itinerary.view

import androidx.recyclerview.widget.RecyclerView
import app.feature.date.ItineraryListener
import app.feature.profile.ItineraryUiModel
import app.ui.reply.ItineraryAdapter

object ItineraryBinder {

    @JvmStatic
    fun bind(
        recyclerView: RecyclerView,
        itineraries: List<ItineraryUiModel>?,
        handler: ItineraryListener?
    ) {
        // With a null list or a null listener nothing changes, so the view keeps what it showed
        // before.
        if (handler != null && itineraries != null) {
            var adapter = recyclerView.adapter as? ItineraryAdapter

            // An adapter of another type is replaced as well; an existing ItineraryAdapter keeps
            // the listener it was created with, even if a different handler is passed later.
            if (adapter == null) {
                // create + connect adapter to listener
                adapter = ItineraryAdapter(handler)

                // attach new adapter
                recyclerView.adapter = adapter
            }

            adapter.replaceAll(itineraries)


        }
    }


}
