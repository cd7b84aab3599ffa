/*
 * Wraps a list of Tracking location samples in a single object.
 */
package com.telretec.triple.api.model.request

class TrackingsRequest(
    val trackings: List<Tracking>
)
