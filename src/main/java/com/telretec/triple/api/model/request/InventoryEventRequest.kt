/*
 * Reports an inventory event of a given type, with optional zone, region and trip ids.
 */
package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.response.ZoneId

data class InventoryEventRequest(
        val eventType: InventoryEventType,
        val zoneId: ZoneId?,
        val regionId: String?,
        val tripId: String?
)
