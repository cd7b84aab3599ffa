/*
 * Holds a phone number for SMS certification; os defaults to "android" and fromSNS defaults to
 * false, and each is serialized under its own name.
 */
package com.telretec.triple.api.model.request

import com.google.gson.annotations.SerializedName

data class SmsCertificationRequest(

    @SerializedName("phoneNumber")
    val phoneNumber: String,

    @SerializedName("os")
    val os: String = "android",

    @SerializedName("fromSNS")
    val fromSNS: Boolean = false
)
