/*
 * Records one trip-plan change: its ModificationType and a Long timestamp.
 */
package com.telretec.triple.api.model.response.trip.plans

class Modification(
    val type: ModificationType,
    val modifiedAt: Long,
)
