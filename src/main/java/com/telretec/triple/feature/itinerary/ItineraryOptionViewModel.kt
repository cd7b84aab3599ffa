/*
 * Per-day option item whose hide flags start from the source day's hideCustomPoi and hideMemo
 * values, and which starts unselected.
 */
package com.telretec.triple.feature.itinerary

import androidx.databinding.ObservableBoolean
import com.telretec.triple.api.model.response.ItinerarySourceDay

class ItineraryOptionViewModel(
    val day: Int,
    val source: ItinerarySourceDay,
) : ItineraryListItem("option") {

    val hideCustomPoi = ObservableBoolean(source.hideCustomPoi)

    val hideMemo = ObservableBoolean(source.hideMemo)

    val selected = ObservableBoolean(false)
}
