/*
 * Wraps a single string id as a serializable value.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ItinerarySourceDayItemId(
        val id: String
): Serializable
