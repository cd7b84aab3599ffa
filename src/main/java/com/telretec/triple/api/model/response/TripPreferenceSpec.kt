/*
 * Wraps the list of TripPreference options in one Serializable object.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class TripPreferenceSpec(
    val options: List<TripPreference>
) : Serializable
