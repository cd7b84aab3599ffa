/*
 * Three trip stages in order: preparing, on the trip, finished.
 */
package com.telretec.triple.api.model.response.community

enum class PostTripStatus {
    PREPARING, ON_TRIP, FINISH
}
