/*
 * Carries a single integer count as an immutable value.
 */
package com.telretec.triple.api.model.response

data class UserScrapCount(

    val count: Int
)
