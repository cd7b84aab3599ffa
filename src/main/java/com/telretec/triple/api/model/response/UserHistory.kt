/*
 * Immutable value linking a topic to one resource and its update time.
 */
package com.telretec.triple.api.model.response

import java.util.Date

data class UserHistory(

    val topic: String,

    val resource: UserHistoryResource,

    val updatedAt: Date
)
