/*
 * Serializable launch arguments holding a hotel POI and whether it is booked.
 */
package com.telretec.triple.view

import com.telretec.triple.api.model.response.POI
import java.io.Serializable

data class SelectScheduleForHotelLaunchState(
    val hotel: POI,
    val isBooked: Boolean,
) : Serializable
