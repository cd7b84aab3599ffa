package com.telretec.triple.api.model.response

import java.io.Serializable

import sl.c_2

data class RegionScrapCount(

    @c_2("hotels")
    val hotelScrapCount: Int,

    @c_2("restaurants")
    val restaurantScrapCount: Int,

    @c_2("attractions")
    val attractionScrapCount: Int,

    @c_2("articles")
    val articleScrapCount: Int,

    @c_2("tnas")
    val tnaScrapCount: Int
) : Serializable {

    /**
     * Recomputed on each access, e.g. 1+2+3+4+5 gives 15; Int addition wraps silently on overflow.
     */
    val sum: Int
        get() = hotelScrapCount + restaurantScrapCount + attractionScrapCount + articleScrapCount + tnaScrapCount
}
