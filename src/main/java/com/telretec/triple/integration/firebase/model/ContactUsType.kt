package com.telretec.triple.integration.firebase.model

import sl.c_2

/**
 * Each c_2 string is the lowercase form of its constant name; keep them matching.
 */
enum class ContactUsType {

    @c_2("phone_number")
    PHONE_NUMBER,

    @c_2("phone_number_aboard")
    PHONE_NUMBER_ABOARD,

    @c_2("email")
    EMAIL,

    @c_2("kakaotalk")
    KAKAOTALK,

    @c_2("operating_hours")
    OPERATING_HOURS,

    @c_2("urgent_inquiry")
    URGENT_INQUIRY
}
