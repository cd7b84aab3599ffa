/*
 * Profile of the signed-in user, extending User with consent flags, contact details, locale and
 * connection state; SerializedName maps JSON keys such as agreementWithUsingLocation to shorter
 * property names.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Me(

        @SerializedName("agreementWithUsingLocation")
        val usingLocation: Boolean,

        @SerializedName("agreementWithUsingAlarm")
        val usingAlarm: Boolean,

        @SerializedName("isMarketingPushAgreed")
        val usingMarketingPushAlarm: Boolean,

        @SerializedName("isMarketingEmailAgreed")
        val usingMarketingEmailAlarm: Boolean,

        @SerializedName("isMarketingSmsAgreed")
        val usingMarketingSMSAlarm: Boolean,

        @SerializedName("userPhone")
        val userPhone: UserPhone?,

        @SerializedName("email")
        val email: String?,

        val country: String?,

        val lang: String?,

        val nolConnected: Boolean,

        val nolConnectedAt: Date?

) : User() {

    /**
     * True only when userPhone exists and has a verifiedAt value; a null phone or a null
     * verifiedAt gives false.
     */
    val certifiedPhoneNumber: Boolean
        get() = userPhone?.verifiedAt != null
}
