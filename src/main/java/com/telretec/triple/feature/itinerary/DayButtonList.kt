/*
 * Row holding the day buttons; hasMultipleButtons is true only for two or more.
 */
package com.telretec.triple.feature.itinerary

class DayButtonList(val buttons: List<DayButton>) : ItineraryListItem("buttons") {

    val hasMultipleButtons: Boolean
        get() = buttons.size > 1
}
