/*
 * Keeps totalCount as its own field, separate from the list's size.
 */
package com.telretec.triple.api.model.response

data class UserHistories(
    val histories: List<UserHistory>,
    val totalCount: Int
)
