/*
 * Describes one itinerary day; its getters scan the items for memo or custom-place entries.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ItinerarySourceDay(
        val hideMemo: Boolean,
        val hideCustomPoi: Boolean,
        val description: String?,
        val items: List<ItinerarySourceDayItem>?
): Serializable {

    /**
     * Stops at the first CUSTOM_POI item; a null or empty items list gives false.
     */
    val hasCustomPoi: Boolean
        get() {
            items?.forEach {
                if (it.type == PlanType.CUSTOM_POI) {
                    return true
                }
            }
            return false
        }

    /**
     * Same scan for MEMO items; null items also give false.
     */
    val hasMemo: Boolean
        get() {
            items?.forEach {
                if (it.type == PlanType.MEMO) {
                    return true
                }
            }
            return false
        }

    val showOption: Boolean get() = hasMemo || hasCustomPoi
}
