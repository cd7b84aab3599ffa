/*
 * Holds a region category's id and name as a serializable value with data-class equality.
 */
package com.telretec.triple.api.model.response.region

import java.io.Serializable

data class RegionCategory(
    val id: String,
    val name: String
) : Serializable
