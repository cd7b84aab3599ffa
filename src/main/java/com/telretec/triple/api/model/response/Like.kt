/*
 * Serializable like summary that holds a count and the haveMine flag.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class Like(
    val count: Int,
    val haveMine: Boolean,
) : Serializable
