/*
 * Wraps a single boolean, updated; unlike its neighbours it is not Serializable.
 */
package com.telretec.triple.api.model.response.community

data class PostTripUpdatedResponse(
    val updated: Boolean
)
