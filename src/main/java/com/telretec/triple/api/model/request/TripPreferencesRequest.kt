/*
 * Carries the trip preference list sent as one request body.
 */
package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.response.TripPreference

data class TripPreferencesRequest(
    val value: List<TripPreference>
)
