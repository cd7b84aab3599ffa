/*
 * Maps plural JSON keys to per-category scrap counts, and sum adds all five.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class RegionScrapCount(

    @SerializedName("hotels")
    val hotelScrapCount: Int,

    @SerializedName("restaurants")
    val restaurantScrapCount: Int,

    @SerializedName("attractions")
    val attractionScrapCount: Int,

    @SerializedName("articles")
    val articleScrapCount: Int,

    @SerializedName("tnas")
    val tnaScrapCount: Int
) : Serializable {

    /**
     * Plain Int addition, so counts 1, 2, 3, 4 and 5 give 15, and a total past Int.MAX_VALUE wraps
     * to a negative number.
     */
    val sum: Int
        get() = hotelScrapCount + restaurantScrapCount + attractionScrapCount + articleScrapCount + tnaScrapCount
}
