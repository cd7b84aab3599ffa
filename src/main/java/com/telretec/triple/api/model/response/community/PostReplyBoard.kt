/*
 * Reply board of a Post: the resource it belongs to and its root and child message counts.
 */
package com.telretec.triple.api.model.response.community

import java.io.Serializable

data class PostReplyBoard(
    val id: String,
    val resourceType: String,
    val resourceId: String,
    val rootMessagesCount: Int,
    val childMessagesCount: Int,
) : Serializable
