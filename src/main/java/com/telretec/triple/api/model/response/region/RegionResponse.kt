/*
 * Wraps a single Region in a serializable object; as a plain class it compares by reference.
 */
package com.telretec.triple.api.model.response.region

import com.telretec.triple.api.model.response.Region

import java.io.Serializable

class RegionResponse(
    val region: Region,
) : Serializable
