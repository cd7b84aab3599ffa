/*
 * Immutable description of one resource: id, type, title, link, plus lists of descriptions and
 * images.
 */
package com.telretec.triple.api.model.response

data class UserHistoryResource(

    val id: String,

    val type: String,

    val title: String,

    val descriptions: List<String>,

    val images: List<String>,

    val link: String
)
