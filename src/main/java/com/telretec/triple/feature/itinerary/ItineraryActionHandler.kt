/*
 * Receives each action that ItineraryDataManager runs immediately or after uploads complete.
 */
package com.telretec.triple.feature.itinerary

interface ItineraryActionHandler {

    fun handle(action: ItineraryAction)
}
