/*
 * Immutable geotag record of three required strings: id, type and name.
 */
package com.telretec.triple.api.model.response.selfpackage

data class SelfPackGeotag(
    val id: String,
    val type: String,
    val name: String,
)
