/*
 * Gives media limits: a maximum count plus a nullable required flag and video count and duration
 * limits.
 */
package com.telretec.triple.api.model.response

data class ReviewSpecMedia(
    val required: Boolean?,
    val maxCount: Int,
    val videoMaxCount: Int?,
    val videoMaxDuration: Int?
)
