/*
 * Defines a top-level default CountryCallingCode for South Korea, exposed to Java as
 * CountryCallingCodeKt.
 */
@file:JvmName("CountryCallingCodeKt")

package com.telretec.triple.integration.firebase.model

val defaultCountryCallingCode = CountryCallingCode(
    "+82",
    "KR",
    mapOf(
        "ko" to "대한민국",
        "en" to "South Korea"
    )
)
