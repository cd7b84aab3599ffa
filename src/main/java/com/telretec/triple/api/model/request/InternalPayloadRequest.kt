/*
 * Wraps an optional trip snapshot payload, which may be null.
 */
package com.telretec.triple.api.model.request

class InternalPayloadRequest(
        val tripSnapshot: TripSnapshotPayloadRequest?
)
