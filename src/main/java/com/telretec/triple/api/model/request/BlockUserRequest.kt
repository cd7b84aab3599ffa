/*
 * Holds the single target string of a block-user request.
 */
package com.telretec.triple.api.model.request

data class BlockUserRequest(
    val target: String
)
