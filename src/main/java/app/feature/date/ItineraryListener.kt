/*
 * Declares callbacks for choosing an itinerary or dismissing the choice without one.
 */
package app.feature.date

import app.community.model.ItineraryModel

interface ItineraryListener {
    fun onItinerarySelected(itinerary: ItineraryModel)
    fun onItineraryDismissed()
}
