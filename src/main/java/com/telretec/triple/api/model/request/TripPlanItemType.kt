/*
 * Names the two plan item kinds and parses them back from text, ignoring case.
 */
package com.telretec.triple.api.model.request

enum class TripPlanItemType {
    POI, TNA_PRODUCT;

    val textForEventLog = name.lowercase()

    companion object {
        fun from(string: String): TripPlanItemType? {
            // Any other text yields null rather than throwing.
            return when (string.lowercase()) {
                "poi" -> POI
                "tna" -> TNA_PRODUCT
                else -> null
            }
        }
    }
}
