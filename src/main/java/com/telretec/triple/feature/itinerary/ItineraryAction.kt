/*
 * Actions the itinerary editor can request; IDLE marks no deferred action.
 */
package com.telretec.triple.feature.itinerary

enum class ItineraryAction {
    IDLE,
    CLOSE,
    SAVE_DRAFT,
    PUBLISH
}
