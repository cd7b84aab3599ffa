package com.telretec.triple.api.model.response

import sl.c_2
import java.util.Date

/**
 * Every Boolean flag is non-null, so each must be given when constructed.
 */
data class Me(

        @c_2("agreementWithUsingLocation")
        val usingLocation: Boolean,

        @c_2("agreementWithUsingAlarm")
        val usingAlarm: Boolean,

        @c_2("isMarketingPushAgreed")
        val usingMarketingPushAlarm: Boolean,

        @c_2("isMarketingEmailAgreed")
        val usingMarketingEmailAlarm: Boolean,

        @c_2("isMarketingSmsAgreed")
        val usingMarketingSMSAlarm: Boolean,

        @c_2("userPhone")
        val userPhone: UserPhone?,

        @c_2("email")
        val email: String?,

        val country: String?,

        val lang: String?,

        val nolConnected: Boolean,

        val nolConnectedAt: Date?

) : User() {

    /**
     * True only when a phone exists and has a verification time; an unverified number is false.
     */
    val certifiedPhoneNumber: Boolean
        get() = userPhone?.verifiedAt != null
}
