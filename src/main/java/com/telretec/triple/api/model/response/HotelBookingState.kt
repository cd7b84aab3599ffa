/*
 * The six booking states HotelBooking.state can hold, besides null.
 */
package com.telretec.triple.api.model.response

enum class HotelBookingState {
    CREATED,
    ACCEPTED,
    PENDING,
    CONFIRMED,
    CANCELING,
    CANCELED
}
