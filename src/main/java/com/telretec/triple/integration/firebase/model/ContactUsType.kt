package com.telretec.triple.integration.firebase.model

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName string is the lowercase form of its constant name; keep them matching.
 */
enum class ContactUsType {

    @SerializedName("phone_number")
    PHONE_NUMBER,

    @SerializedName("phone_number_aboard")
    PHONE_NUMBER_ABOARD,

    @SerializedName("email")
    EMAIL,

    @SerializedName("kakaotalk")
    KAKAOTALK,

    @SerializedName("operating_hours")
    OPERATING_HOURS,

    @SerializedName("urgent_inquiry")
    URGENT_INQUIRY
}
