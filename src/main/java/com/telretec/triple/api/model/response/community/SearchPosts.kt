/*
 * Holds a list of Post results plus a queryId that defaults to null.
 */
package com.telretec.triple.api.model.response.community

import java.io.Serializable

data class SearchPosts(
    val posts: List<Post>,
    val queryId: String? = null,
) : Serializable
