/*
 * Records a deleted post's id, deletion time and its country category.
 */
package com.telretec.triple.api.model.response.community

import java.io.Serializable
import java.util.Date

data class DeletedPost(
    val id: String,
    val deletedAt: Date,
    val countryCategory: CountryCategory
) : Serializable
