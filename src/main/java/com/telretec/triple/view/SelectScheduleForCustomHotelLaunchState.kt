/*
 * Serializable launch arguments that wrap a single CustomPoi hotel.
 */
package com.telretec.triple.view

import com.telretec.triple.api.model.request.CustomPoi
import java.io.Serializable

data class SelectScheduleForCustomHotelLaunchState(
    val customHotel: CustomPoi,
) : Serializable
