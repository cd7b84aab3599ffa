/*
 * Serializable wrapper that carries a list of Lodging entries as one value.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class LodgingList(
    val lodgings: List<Lodging>,
) : Serializable
