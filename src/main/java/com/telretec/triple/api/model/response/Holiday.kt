/*
 * Serializable record of a holiday's name, date string and country.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class Holiday(
    val name: String,
    val date: String,
    val country: String
) : Serializable
