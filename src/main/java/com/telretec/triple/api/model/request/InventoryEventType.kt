/*
 * Two event kinds, which Gson writes as lowercase "impression" or "click".
 */
package com.telretec.triple.api.model.request

import com.google.gson.annotations.SerializedName

enum class InventoryEventType {
    @SerializedName("impression")
    IMPRESSION,
    @SerializedName("click")
    CLICK;
}
