/*
 * Holds the optional layout choice for an element; both PoisElement and ProductsElement use it as
 * their style.
 */
package com.telretec.triple.api.model.response.card.body

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * @param layout POIs card element layout
 */
data class PoisLayoutStyle(
    val layout: PoisLayout?
) : Serializable {

    /**
     * Gson maps each constant from its JSON name, so "doubleList" becomes DOUBLE_LIST.
     */
    enum class PoisLayout {
        @SerializedName("normal") NORMAL,
        @SerializedName("extended") EXTENDED,
        @SerializedName("rating") RATING,
        @SerializedName("tile") TILE,
        @SerializedName("doubleList") DOUBLE_LIST
    }
}
