/*
 * Holds a balance as a Long, Serializable for Java serialization.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class TripleCash(
    val balance: Long
) : Serializable
