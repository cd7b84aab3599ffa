/*
 * Holds a topic tag's id and title, and implements java.io.Serializable.
 */
package com.telretec.triple.api.model.response.community

import java.io.Serializable

data class TopicTag(
        val id: String,
        val title: String
) : Serializable
