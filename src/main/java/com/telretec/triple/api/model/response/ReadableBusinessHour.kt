package com.telretec.triple.api.model.response

import java.io.Serializable

import sl.c_2

/**
 * from and to stay raw strings; nothing here parses or checks dayOfWeek.
 */
class ReadableBusinessHour(

        @c_2("dayOfWeek", alternate = ["day_of_week"])
        val dayOfWeek: Int,

        val from: String,

        val to: String

) : Serializable
