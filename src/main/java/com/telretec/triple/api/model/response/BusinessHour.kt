/*
 * Business hours for one day of the week; Gson accepts dayOfWeek or day_of_week for the day.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BusinessHour(
    @SerializedName(value = "dayOfWeek", alternate = ["day_of_week"])
    val dayOfWeek: Int,
    val from: Int,
    val to: Int
): Serializable
