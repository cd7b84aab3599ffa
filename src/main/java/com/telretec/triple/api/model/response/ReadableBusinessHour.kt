/*
 * One day's opening span as strings; Gson reads dayOfWeek from camel- or snake-case keys.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class ReadableBusinessHour(

        @SerializedName("dayOfWeek", alternate = ["day_of_week"])
        val dayOfWeek: Int,

        val from: String,

        val to: String

) : Serializable
