/*
 * Holds two optional style settings for a service main card.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ServiceMainCardStyle(
    val bylineColor: String?,
    val floatingButton: Boolean?,
) : Serializable
