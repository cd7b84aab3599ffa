package com.telretec.triple.feature.itinerary

/**
 * Names four itinerary item kinds: COMMENT, DAY_COMMENT, MEMO and REVIEW.
 */
enum class ItineraryItemType {

    COMMENT,
    DAY_COMMENT,
    MEMO,
    REVIEW,
}
