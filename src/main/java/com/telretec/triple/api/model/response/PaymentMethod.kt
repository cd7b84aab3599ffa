/*
 * Lists payment methods; Gson reads either the upper- or lower-case JSON name for each and writes
 * the upper-case one.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

enum class PaymentMethod {

    @SerializedName(value = "CARD", alternate = ["card"])
    CARD,

    @SerializedName(value = "CASH", alternate = ["cash"])
    CASH;
}
