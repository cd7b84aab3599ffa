/*
 * A page of cards whose paging key is read from the JSON field context.
 */
package com.telretec.triple.api.model.response.card

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FenvoRiaPagedList(
    val cards: List<FenvoRia>,
    @SerializedName("context") val pagingKey: String?
) : Serializable
