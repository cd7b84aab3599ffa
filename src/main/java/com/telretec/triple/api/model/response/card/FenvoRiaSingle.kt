package com.telretec.triple.api.model.response.card

import java.io.Serializable

/**
 * Serializing this fails at runtime unless FenvoRia is Serializable too.
 */
data class FenvoRiaSingle(

    val card: FenvoRia

) : Serializable
