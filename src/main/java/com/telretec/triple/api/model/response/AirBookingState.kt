/*
 * Two booking end states; ordinals follow declaration order.
 */
package com.telretec.triple.api.model.response

enum class AirBookingState {
    CANCEL,
    COMPLETE
}
