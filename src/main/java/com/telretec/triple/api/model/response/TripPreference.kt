/*
 * One titled preference value, serving as option or selection in a group.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class TripPreference(val title: String, val value: String): Serializable
