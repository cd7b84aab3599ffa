/*
 * Holds a session reply whose nullable JSON fields are read through non-null getters that
 * substitute fallbacks.
 */
package com.telretec.triple.api.model.response

import java.util.Date
import com.google.gson.annotations.SerializedName

class SessionResponse(
    val isDormant: Boolean,
    @SerializedName("sessionKey") private val sessionKey_: String?,
    @SerializedName("userId") private val userId_: String?,
    @SerializedName("reactivationToken") private val reactivationToken_: String?,
    @SerializedName("name") private val name_: String?,
    @SerializedName("email") private val email_: String?,
    @SerializedName("dormantFrom") private val dormantFrom_: Date?
) {

    /**
     * Each getter re-evaluates on every read, so a missing value yields an empty string rather
     * than null.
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
     * A missing dormantFrom gives a fresh Date at each read, so two reads can differ.
     */
    val dormantFrom: Date
        get() = dormantFrom_ ?: Date()
}
