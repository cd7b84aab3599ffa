package com.telretec.triple.api.model.response.community

import com.telretec.triple.api.model.response.Reactions
import com.telretec.triple.api.model.response.User
import java.io.Serializable
import java.util.Date

/**
 * Implements Serializable, so every property type must also be serializable. blindedAt and topics
 * may be null. replyTo is the id of the post this one answers; the server sends it only for such posts.
 */
data class Post(
    val id: String,
    val user: User,
    val source: PostSource,
    val reactionsCount: Reactions,
    val publishedAt: Date,
    val blindedAt: Date?,
    val replyBoard: PostReplyBoard,
    val countryCategoryId: String,
    val topics: List<TopicTag>?,
    val replyTo: String? = null,
) : Serializable
