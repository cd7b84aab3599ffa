/*
 * Bundles a scrap record, title, description, Image and target string into one immutable value.
 */
package com.telretec.triple.api.model.response

data class PostCurationContents(
    val scrap: PostCurationContentsScraps,
    val title: String,
    val description: String,
    val image: Image,
    val target: String

)
