/*
 * Carries the short link, permalink, image, title and message for sharing a post, and is
 * Serializable.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class PostShareInfo(

    val shortLink: String,

    val image: Image,

    val title: String,

    val message: String,

    val permalink: String,

    ) : Serializable
