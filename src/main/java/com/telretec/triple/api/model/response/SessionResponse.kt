package com.telretec.triple.api.model.response

import java.util.Date
import sl.c_2

class SessionResponse(
    val isDormant: Boolean,
    @c_2("sessionKey") private val sessionKey_: String?,
    @c_2("userId") private val userId_: String?,
    @c_2("reactivationToken") private val reactivationToken_: String?,
    @c_2("name") private val name_: String?,
    @c_2("email") private val email_: String?,
    @c_2("dormantFrom") private val dormantFrom_: Date?
) {

    /**
     * Each getter turns a missing value into an empty string, so callers cannot tell absent from
     * empty.
     */
    val sessionKey: String
        get() = sessionKey_ ?: ""

    val userId: String
        get() = userId_ ?: ""

    val reactivationToken: String
        get() = reactivationToken_ ?: ""

    val name: String
        get() = name_ ?: ""

    val email: String
        get() = email_ ?: ""

    /**
     * A missing dormantFrom gives a new Date on every read, so it reports the current time.
     */
    val dormantFrom: Date
        get() = dormantFrom_ ?: Date()
}
