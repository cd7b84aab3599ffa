/*
 * Names the attached paged list: neither, region cards or trip feed.
 */
package com.telretec.triple.feature.triphome

enum class TripHomePagingType {
    NONE,
    REGION_CARD,
    TRIP_FEED
}
