/*
 * Serializable phone record where os and verifiedAt may be null.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable
import java.util.Date

data class UserPhone(

    val phoneId: String,

    val phoneNumber: String,

    val os: String?,

    val verifiedAt: Date?
) : Serializable
