/*
 * Serializable amount moved from one party to another; as a plain class it compares by identity,
 * not by value.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class Transfer(
    val amount: Double,
    val from: String,
    val to: String,
) : Serializable
