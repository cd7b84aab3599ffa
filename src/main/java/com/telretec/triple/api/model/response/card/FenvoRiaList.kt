package com.telretec.triple.api.model.response.card

import java.io.Serializable

/**
 * Plain card list with no paging key; FenvoRiaPagedList adds one.
 */
data class FenvoRiaList(
    val cards: List<FenvoRia>
) : Serializable
