/*
 * Holds a short link, image and message, and is Serializable for Java serialization.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class ReviewShareInfo(
    val shortLink: String,
    val image: Image,
    val message: String
): Serializable
