/*
 * Extends Document with a review point, review and scrap counts and cluster fields, each writable
 * only inside this class and defaulting to zero or null.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

abstract class HasReview<T : Reviewable> : Document<T>() {

    var reviewPoint: Float = 0f
        private set

    /**
     * Gson accepts either the camelCase or the snake_case key when reading, and writes the
     * camelCase one.
     */
    @SerializedName(alternate = ["reviews_count"], value = "reviewsCount")
    var reviewsCount: Int = 0
        private set
    @SerializedName(alternate = ["scraps_count"], value = "scrapsCount")
    var scrapsCount: Int = 0
        private set

    var clusterId: String? = null
        private set
    var clusterCount: Int = 0
        private set

    val regionId
        get() = source.regionId

    val sourceName
        get() = source.primaryName
}
