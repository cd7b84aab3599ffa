/*
 * Bundles ids to delete, ids in order and day numbers into one request body.
 */
package com.telretec.triple.api.model.request

class TripUpdateRequest(
    val deleteIds: List<Long>,
    val orderIds: List<Long>,
    val days: List<Int>
)
