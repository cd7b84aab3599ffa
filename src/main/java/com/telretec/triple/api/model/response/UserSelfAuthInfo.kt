/*
 * Holds six fields; all, including isForeign and createdAt, are non-null strings.
 */
package com.telretec.triple.api.model.response

data class UserSelfAuthInfo(

    val name: String,

    val birthday: String,

    val gender: String,

    val mobile: String,

    val isForeign: String,

    val createdAt: String
)
