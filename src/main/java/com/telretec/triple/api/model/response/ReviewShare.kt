/*
 * Maps the JSON key shareView onto reviewShareInfo through Gson's SerializedName annotation.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

class ReviewShare(
    @SerializedName("shareView")
    val reviewShareInfo: ReviewShareInfo
)
