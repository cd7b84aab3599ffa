/*
 * Selectable day button whose id combines day and date, so day 3 gives an id starting button:3:.
 */
package com.telretec.triple.feature.itinerary

import share.BaseItem

import androidx.databinding.ObservableBoolean

class DayButton(
    val day: Int,
    val date: String
) : BaseItem("button:$day:$date") {

    val selected = ObservableBoolean()
}
